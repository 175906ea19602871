/*
 * Menu entry that owns an action view; collapsing hides that view and returns false when it was
 * already GONE.
 */
package menu;

import android.view.View;

public class MenuEntry {

    public final View actionView;

    public MenuEntry(View actionView) {
        this.actionView = actionView;
    }

    public boolean collapseActionView() {
        if (actionView.getVisibility() == View.GONE) {
            return false;
        }
        actionView.setVisibility(View.GONE);
        return true;
    }
}
