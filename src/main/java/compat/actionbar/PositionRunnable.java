/*
 * Deferred task that updates a dialog's scroll indicators for either its content list or its
 * content scroll view.
 */
package compat.actionbar;

import android.view.View;

public final class PositionRunnable implements Runnable {

    public final int mType;
    public final DialogController mHost;
    public final View mFirstView;
    public final View mSecondView;

    public PositionRunnable(DialogController host, View firstView, View secondView, int type) {
        this.mType = type;
        this.mHost = host;
        this.mFirstView = firstView;
        this.mSecondView = secondView;
    }

    @Override
    public final void run() {
        // Type 0 uses contentList; any other value uses contentScroll with the same two views.
        switch (this.mType) {
            case 0:
                DialogController.updateIndicators(this.mHost.contentList, this.mFirstView, this.mSecondView);
                return;
            default:
                DialogController.updateIndicators(this.mHost.contentScroll, this.mFirstView, this.mSecondView);
                return;
        }
    }
}
