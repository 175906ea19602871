/*
 * Action mode lifecycle hooks. WindowActionBar drops the mode when onCreateMode returns false, and
 * menu updates are suspended during that call.
 */
package modes;

import android.view.MenuItem;

import menu.SimpleMenu;

public interface ModeCallback {

    boolean onCreateMode(ActionModeBase mode, SimpleMenu menu);

    boolean onPrepareMode(ActionModeBase mode, SimpleMenu menu);

    boolean onItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyMode(ActionModeBase mode);
}
