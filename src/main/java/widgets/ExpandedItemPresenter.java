/*
 * Holds one MenuEntry in its expandedItem field, which is null until set.
 */
package widgets;

import menu.MenuEntry;

public class ExpandedItemPresenter {

    public MenuEntry expandedItem;
}
