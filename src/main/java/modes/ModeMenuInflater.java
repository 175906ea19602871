/*
 * MenuInflater for action modes; it adds nothing to the platform class.
 */
package modes;

import android.content.Context;
import android.view.MenuInflater;

public class ModeMenuInflater extends MenuInflater {

    public ModeMenuInflater(Context context) {
        super(context);
    }
}
