/*
 * Receives a SimpleMenu's item selections and its mode changes.
 */
package menu;

import android.view.MenuItem;

public interface MenuCallback {

    boolean onItemSelected(SimpleMenu menu, MenuItem menuItem);

    void onModeChanged(SimpleMenu menu);
}
