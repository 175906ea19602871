/*
 * Action mode shown in a WindowActionBar's context view. It owns a SimpleMenu whose selections and
 * changes come back through the MenuCallback methods. Title, subtitle and custom view calls are
 * forwarded to the bar's context view. A mode is live only while the bar's actionMode points to
 * it; finish clears that link and the callback, after which invalidate and finish do nothing and
 * item selections return false.
 */
package compat.actionbar;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import widgets.ActionBarContextView;

import java.lang.ref.WeakReference;

import menu.MenuCallback;
import menu.SimpleMenu;

import modes.ActionModeBase;
import modes.ModeCallback;
import modes.ModeMenuInflater;

import widgets.OverflowPresenter;

import wrappers.ModeCallbackWrapper;

public final class ActionModeImpl extends ActionModeBase implements MenuCallback {

    public final Context mContext;
    public final SimpleMenu mMenu;
    public final WindowActionBar mWindowDecor;
    public ModeCallback mCallback;
    public WeakReference<View> mCustomViewRef;

    public ActionModeImpl(WindowActionBar actionBar, Context context, ModeCallbackWrapper callback) {
        this.mWindowDecor = actionBar;
        this.mContext = context;
        this.mCallback = callback;
        SimpleMenu menu = new SimpleMenu(context);
        // Items without an explicit setting show as actions when there is room; registering this
        // as the menu callback routes selections to onItemSelected.
        menu.defaultShowAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
        this.mMenu = menu;
        this.mMenu.callback = this;
    }

    @Override
    public final ModeMenuInflater getMenuInflater() {
        return new ModeMenuInflater(this.mContext);
    }

    @Override
    public final SimpleMenu getMenu() {
        return this.mMenu;
    }

    @Override
    public final void invalidate() {
        if (this.mWindowDecor.actionMode == this) {
            SimpleMenu menu = this.mMenu;
            // Updates are suspended while the callback prepares the menu and resumed in finally,
            // so an exception from onPrepareMode does not leave the menu suspended.
            menu.suspendUpdates();

            try {
                this.mCallback.onPrepareMode(this, menu);
            } finally {
                menu.resumeUpdates();
            }

        }
    }

    @Override
    public final void finish() {
        WindowActionBar actionBar = this.mWindowDecor;
        if (actionBar.actionMode == this) {
            // With deferral on, the mode and callback are parked on the bar and destroyed by
            // ActionBarAnimationEndListener when the hide animation ends; otherwise destruction
            // happens now.
            if (actionBar.deferActionModeDestroy) {
                actionBar.deferredMode = this;
                actionBar.deferredModeCallback = this.mCallback;
            } else {
                this.mCallback.onDestroyMode(this);
            }

            // Clearing the callback makes later onItemSelected calls return false and
            // onModeChanged do nothing.
            this.mCallback = null;
            actionBar.animateToMode(false);
            ActionBarContextView contextView = actionBar.contextView;
            // The mode is killed right away only when the context view has no close button.
            if (contextView.closeButton == null) {
                contextView.killMode();
            }

            // The bar's own hide-on-content-scroll setting is reapplied to the overlay layout.
            actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
            actionBar.actionMode = null;
        }

    }

    @Override
    public final boolean onItemSelected(SimpleMenu menu, MenuItem menuItem) {
        ModeCallback callback = this.mCallback;
        if (callback != null) {
            return callback.onItemClicked(this, menuItem);
        } else {
            return false;
        }
    }

    @Override
    public final void onModeChanged(SimpleMenu menu) {
        if (this.mCallback != null) {
            this.invalidate();
            OverflowPresenter presenter = this.mWindowDecor.contextView.overflowPresenter;
            if (presenter != null) {
                presenter.showOverflow();
            }

        }
    }

    @Override
    public final CharSequence getTitle() {
        return this.mWindowDecor.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.mWindowDecor.contextView.getSubtitle();
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.mWindowDecor.contextView.setTitle(title);
    }

    @Override
    public final void setTitle(int resId) {
        // String resources resolve through the bar's context, not the context passed to this mode.
        this.setTitle(this.mWindowDecor.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.mWindowDecor.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.mWindowDecor.context.getResources().getString(resId));
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        titleOptionalHint = titleOptional;
        this.mWindowDecor.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.mWindowDecor.contextView.titleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.mWindowDecor.contextView.setCustomView(view);
        // Only a weak reference is kept, so getCustomView returns null if no view was set or the
        // view has been collected.
        this.mCustomViewRef = new WeakReference<>(view);
    }

    @Override
    public final View getCustomView() {
        return this.mCustomViewRef != null ? this.mCustomViewRef.get() : null;
    }
}
