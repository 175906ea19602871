/*
 * Static helper that asks a view to apply window insets again.
 */
package views;

import android.view.View;

public class InsetsHelper {

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
