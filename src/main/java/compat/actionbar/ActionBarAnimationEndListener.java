/*
 * Animation-end handler for a WindowActionBar, whose mType picks one of two cleanups. Type 0
 * finishes hiding the container and destroys any action mode whose destruction was deferred. Any
 * other type just clears the current animation and lays the container out again.
 */
package compat.actionbar;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import animation.AnimationListenerBase;

import modes.ModeCallback;

import views.InsetsHelper;

public final class ActionBarAnimationEndListener extends AnimationListenerBase {

    public final int mType;
    public final WindowActionBar mOwner;

    public ActionBarAnimationEndListener(WindowActionBar owner, int type) {
        this.mType = type;
        this.mOwner = owner;
    }

    @Override
    public final void onAnimationEnd() {
        WindowActionBar owner = this.mOwner;
        switch (this.mType) {
            case 0:
                // Translations are reset only when content animations are on and a content view
                // exists.
                if (owner.contentAnimationsEnabled) {
                    View contentView = owner.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0F);
                        owner.containerView.setTranslationY(0.0F);
                    }
                }
                owner.containerView.setVisibility(View.GONE);
                owner.containerView.setTransitioning(false);
                owner.currentAnimation = null;
                // A mode stored here by ActionModeImpl.finish while deferActionModeDestroy was set
                // is destroyed now, and both fields are then cleared so it is destroyed only once.
                ModeCallback callback = owner.deferredModeCallback;
                if (callback != null) {
                    callback.onDestroyMode(owner.deferredMode);
                    owner.deferredMode = null;
                    owner.deferredModeCallback = null;
                }

                ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
                if (overlayLayout != null) {
                    InsetsHelper.requestApplyInsets(overlayLayout);
                }
                return;
            default:
                owner.currentAnimation = null;
                owner.containerView.requestLayout();
                return;
        }
    }
}
