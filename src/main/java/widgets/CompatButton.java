/*
 * AppCompatButton that takes a default style attribute, as DialogController uses for its bar
 * buttons.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CompatButton extends AppCompatButton {

    public CompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
