/*
 * Creates compat widgets through the factory methods, and creates other views by name through
 * reflection. Each class's (Context, AttributeSet) constructor is cached in a static map shared by
 * all instances.
 */
package compat.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import collections.CompactMap;

import java.lang.reflect.Constructor;

import widgets.CompatButton;
import widgets.CompatCheckBox;
import widgets.CompatEditText;
import widgets.CompatImageView;
import widgets.CompatTextView;

public class ViewInflater {
    public static final Class[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
    public static final int[] ON_CLICK_ATTRS = new int[]{android.R.attr.onClick};
    public static final int[] ACCESSIBILITY_HEADING_ATTRS = new int[]{android.R.attr.accessibilityHeading};
    public static final int[] ACCESSIBILITY_PANE_TITLE_ATTRS = new int[]{android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = new int[]{android.R.attr.screenReaderFocusable};
    public static final String[] WIDGET_PREFIXES = new String[]{"android.widget.", "android.view.", "android.webkit."};
    /**
     * Cache keyed by the unprefixed view name.
     */
    public static final CompactMap sConstructorMap = new CompactMap();
    public final Object[] mConstructorArgs = new Object[2];

    public CompatTextView createTextView(Context context, AttributeSet attrs) {
        return new CompatTextView(context, attrs);
    }

    public CompatImageView createImageView(Context context, AttributeSet attrs) {
        return new CompatImageView(context, attrs, 2130903192);
    }

    public CompatButton createButton(Context context, AttributeSet attrs) {
        return new CompatButton(context, attrs, 2130903210);
    }

    public CompatEditText createEditText(Context context, AttributeSet attrs) {
        return new CompatEditText(context, attrs);
    }

    public CompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new CompatCheckBox(context, attrs);
    }

    public final View createView(Context context, String name, String prefix) {
        // On a cache miss the name is prefixed if a prefix is given, e.g. TextView with
        // android.widget. becomes android.widget.TextView.
        Constructor constructor = (Constructor) sConstructorMap.getOrDefault(name, null);
        try {
            if (constructor == null) {
                String clsName = name;
                if (prefix != null) {
                    clsName = prefix.concat(name);
                }
                // The class is loaded without initialisation; asSubclass throws if it is not a
                // View, which lands in the catch.
                Class subClass = Class.forName(clsName, false, context.getClassLoader()).asSubclass(View.class);
                constructor = subClass.getConstructor(CONSTRUCTOR_SIGNATURE);
                // Stored under name, not the prefixed class name, so a later call with the same
                // name reuses this constructor whatever its prefix.
                sConstructorMap.put(name, constructor);
            }
            constructor.setAccessible(true);
            // Every instance gets mConstructorArgs as its arguments; the array is shared by all
            // calls on this inflater.
            return (View) constructor.newInstance(mConstructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
