/*
 * AppCompatCheckBox built from a context and attributes, adding nothing beyond that.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CompatCheckBox extends AppCompatCheckBox {

    public CompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
