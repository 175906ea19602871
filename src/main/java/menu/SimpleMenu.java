/*
 * Menu state with a suspend flag, which WindowActionBar sets while a mode callback builds the
 * menu.
 */
package menu;

import android.content.Context;

public class SimpleMenu {

    public int defaultShowAsAction;
    public MenuCallback callback;
    public boolean updatesSuspended;

    public SimpleMenu(Context context) {
    }

    public void suspendUpdates() {
        updatesSuspended = true;
    }

    public void resumeUpdates() {
        updatesSuspended = false;
    }
}
