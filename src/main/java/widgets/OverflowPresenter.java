/*
 * Records that the overflow was shown; showOverflow always returns true.
 */
package widgets;

public class OverflowPresenter {

    public boolean overflowShown;

    public boolean showOverflow() {
        overflowShown = true;
        return true;
    }
}
