/*
 * Context bar of an action mode, adding a close button and an overflow presenter to the AppCompat
 * view. initForMode binds them to a mode, and killMode drops the presenter.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import compat.actionbar.ViewClickListener;

import modes.ActionModeBase;

public class ActionBarContextView extends androidx.appcompat.widget.ActionBarContextView {

    public View closeButton;
    public OverflowPresenter overflowPresenter;
    public boolean titleOptional;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public void initForMode(ActionModeBase mode) {
        // The close button is made once and reused by later modes.
        if (closeButton == null) {
            Button close = new Button(getContext());
            close.setText("完成");
            closeButton = close;
        }
        // It is re-added only when detached, because adding a view that already has a parent
        // throws.
        if (closeButton.getParent() == null) {
            addView(closeButton);
        }
        // Rebound on every mode, so the button acts on the current one.
        closeButton.setOnClickListener(new ViewClickListener(1, mode));
        overflowPresenter = new OverflowPresenter();
    }

    @Override
    public void killMode() {
        super.killMode();
        overflowPresenter = null;
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
        super.setTitleOptional(titleOptional);
    }
}
