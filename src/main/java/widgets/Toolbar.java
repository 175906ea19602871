package widgets;

import android.content.Context;
import android.widget.ImageButton;

import compat.actionbar.ViewClickListener;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public final ExpandedItemPresenter y0 = new ExpandedItemPresenter();
    public final ImageButton collapseButton;

    public Toolbar(Context context) {
        super(context);
        collapseButton = new ImageButton(context);
        collapseButton.setOnClickListener(new ViewClickListener(2, this));
        addView(collapseButton);
    }
}
