/*
 * One click listener serving three owners picked by mType: a DialogController's buttons, an action
 * mode to finish, or a Toolbar whose expanded action view collapses.
 */
package compat.actionbar;

import android.os.Message;
import android.view.View;

import widgets.Toolbar;

import menu.MenuEntry;

import modes.ActionModeBase;

import widgets.ExpandedItemPresenter;

public final class ViewClickListener implements View.OnClickListener {

    public final int mType;
    public final Object mOwner;

    public ViewClickListener(int type, Object owner) {
        this.mType = type;
        this.mOwner = owner;
    }

    @Override
    public final void onClick(View view) {
        Message message;
        switch (this.mType) {
            case 0:
                DialogController controller = (DialogController) mOwner;
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    // Message.obtain copies the stored message, so the template can be sent again
                    // on later clicks; a button without a message sends nothing.
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                } else {
                    message = null;
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // This message goes out on every click, whichever view was clicked, after any
                // button message.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;
            case 1:
                ((ActionModeBase) mOwner).finish();
                break;

            default:
                // Collapses only when the presenter exists and has an expanded item; otherwise the
                // click does nothing.
                ExpandedItemPresenter presenter = ((Toolbar) mOwner).expandedItemPresenter;
                MenuEntry item = null;

                if (presenter != null) {
                    item = presenter.expandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
        }
    }
}
