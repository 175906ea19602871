package widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import compat.actionbar.ViewClickListener;

import modes.ActionModeBase;

public class ActionBarContextView extends androidx.appcompat.widget.ActionBarContextView {

    public View U;
    public OverflowPresenter N;
    public boolean f0;

    public ActionBarContextView(Context context) {
        super(context);
    }

    public void initForMode(ActionModeBase mode) {
        if (U == null) {
            Button close = new Button(getContext());
            close.setText("完成");
            U = close;
        }
        if (U.getParent() == null) {
            addView(U);
        }
        U.setOnClickListener(new ViewClickListener(1, mode));
        N = new OverflowPresenter();
    }

    public void e() {
        killMode();
        N = null;
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        f0 = titleOptional;
        super.setTitleOptional(titleOptional);
    }
}
