/*
 * Passes every ModeCallback method to the wrapped callback unchanged. WindowActionBar wraps each
 * callback it receives before creating the mode.
 */
package wrappers;

import android.view.MenuItem;

import menu.SimpleMenu;

import modes.ActionModeBase;
import modes.ModeCallback;

public class ModeCallbackWrapper implements ModeCallback {

    /**
     * Must be non-null, since every method calls it directly.
     */
    public final ModeCallback wrapped;

    public ModeCallbackWrapper(ModeCallback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean onCreateMode(ActionModeBase mode, SimpleMenu menu) {
        return wrapped.onCreateMode(mode, menu);
    }

    @Override
    public boolean onPrepareMode(ActionModeBase mode, SimpleMenu menu) {
        return wrapped.onPrepareMode(mode, menu);
    }

    @Override
    public boolean onItemClicked(ActionModeBase mode, MenuItem item) {
        return wrapped.onItemClicked(mode, item);
    }

    @Override
    public void onDestroyMode(ActionModeBase mode) {
        wrapped.onDestroyMode(mode);
    }
}
