/*
 * AppCompat Toolbar that adds a collapse button wired to ViewClickListener kind 2, and carries an
 * ExpandedItemPresenter.
 */
package widgets;

import android.content.Context;
import android.widget.Button;

import compat.actionbar.ViewClickListener;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public final ExpandedItemPresenter expandedItemPresenter = new ExpandedItemPresenter();
    public final Button collapseButton;

    public Toolbar(Context context) {
        super(context);
        // Created in the constructor, so collapseButton is never null.
        collapseButton = new Button(context);
        collapseButton.setText("收起");
        collapseButton.setOnClickListener(new ViewClickListener(2, this));
        addView(collapseButton);
    }
}
