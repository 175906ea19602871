/*
 * AppCompatEditText built from a context and attributes, with no added behaviour.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CompatEditText extends AppCompatEditText {

    public CompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
