/*
 * List item click handler for a dialog that reports the clicked position to the params' listener.
 */
package compat.actionbar;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final DialogParams mParams;
    public final DialogController mController;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.mParams = params;
        this.mController = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.mParams.itemClickListener.onClick(this.mController.dialog, position);
        // Single-choice lists keep the dialog open after a click; otherwise it is dismissed.
        if (!this.mParams.singleChoice) {
            this.mController.dialog.dismiss();
        }

    }
}
