/*
 * AppCompatTextView built from a context and attributes, with no added behaviour.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CompatTextView extends AppCompatTextView {

    public CompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
