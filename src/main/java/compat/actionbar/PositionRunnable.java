package compat.actionbar;

import android.view.View;

/**
 * Updates the scroll indicators later. Type 0 uses the dialog's list, and any other type uses its
 * scroll view.
 */
public final class PositionRunnable implements Runnable {

    public final int mType;
    public final DialogController mHost;
    public final View mFirstView;
    public final View mSecondView;

    public PositionRunnable(DialogController mHost, View mFirstView, View mSecondView, int mType) {
        this.mType = mType;
        this.mHost = mHost;
        this.mFirstView = mFirstView;
        this.mSecondView = mSecondView;
    }

    @Override
    public final void run() {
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
