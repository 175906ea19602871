/*
 * Hosts the content view and a hidden action bar container in an overlay layout, and runs one
 * action mode at a time in it. startActionMode ends any running mode and animation, lets the
 * callback build the menu, then shows the context bar. animateToMode slides the container in or
 * out when the bar was hidden before the mode. Only the latest animation is kept in
 * currentAnimation.
 */
package compat.actionbar;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import modes.ActionModeBase;
import modes.ModeCallback;

import widgets.ActionBarContextView;

import wrappers.ModeCallbackWrapper;

/**
 * The action bar of a window: a container over the content, showing the context bar while an
 * action mode runs.
 */
public class WindowActionBar {

    public final Context context;
    public final View contentView;
    public final ActionBarOverlayLayout overlayLayout;
    public final ActionBarContainer containerView;
    public final ActionBarContextView contextView;
    public boolean contentAnimationsEnabled = true;
    public boolean hideOnContentScroll;
    public boolean deferActionModeDestroy;
    public Animator currentAnimation;
    public ActionModeImpl actionMode;
    public ActionModeBase deferredMode;
    public ModeCallback deferredModeCallback;

    public WindowActionBar(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        overlayLayout = new ActionBarOverlayLayout(context);
        containerView = new ActionBarContainer(context, null);
        contextView = new ActionBarContextView(context);
        containerView.addView(contextView);
        // The container stays GONE until a mode slides it in; it is added after the content, so it
        // is drawn above it.
        containerView.setVisibility(View.GONE);
        overlayLayout.addView(contentView);
        overlayLayout.addView(containerView);
    }

    public ActionModeImpl startActionMode(ModeCallback callback) {
        if (actionMode != null) {
            // An earlier mode is finished first, so only one mode is live at a time.
            actionMode.finish();
        }
        if (currentAnimation != null) {
            // end() jumps the animation to its final values and fires its end listener before any
            // new state is set.
            currentAnimation.end();
        }
        overlayLayout.setHideOnContentScrollEnabled(false);
        contextView.killMode();
        ActionModeImpl mode = new ActionModeImpl(this, contextView.getContext(), new ModeCallbackWrapper(callback));
        // Menu updates stay suspended while the callback fills the menu and are resumed in
        // finally, even when the callback returns false or throws.
        mode.mMenu.suspendUpdates();
        try {
            if (!mode.mCallback.onCreateMode(mode, mode.mMenu)) {
                // A false answer cancels the start: null is returned, and the context bar is not
                // set up for this mode.
                return null;
            }
        } finally {
            mode.mMenu.resumeUpdates();
        }
        actionMode = mode;
        mode.invalidate();
        contextView.initForMode(mode);
        // A bar shown only for the mode hides again when it ends; onDestroyMode then waits for that.
        deferActionModeDestroy = containerView.getVisibility() != View.VISIBLE;
        animateToMode(true);
        return mode;
    }

    public void animateToMode(boolean toActionMode) {
        if (currentAnimation != null) {
            currentAnimation.end();
        }
        if (!deferActionModeDestroy) {
            contextView.setVisibility(toActionMode ? View.VISIBLE : View.GONE);
            return;
        }
        // Example: a 56 px container enters from -56 to 0 and leaves from 0 to -56, over 250 ms.
        float hidden = -containerView.getHeight();
        float from = toActionMode ? hidden : 0;
        float to = toActionMode ? 0 : hidden;
        containerView.setVisibility(View.VISIBLE);
        contextView.setVisibility(View.VISIBLE);
        // Transitioning is set only while the bar is leaving.
        containerView.setTransitioning(!toActionMode);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(containerView, View.TRANSLATION_Y, from, to));
        // The content moves by the same offsets, so it stays just under the bar.
        if (contentAnimationsEnabled && contentView != null) {
            builder.with(ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, from, to));
        }
        set.setDuration(250);
        set.addListener(new ActionBarAnimationEndListener(this, toActionMode ? 1 : 0));
        currentAnimation = set;
        set.start();
    }
}
