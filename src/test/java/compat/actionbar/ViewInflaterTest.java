/*
 * Checks that ViewInflater builds compat widgets for the common tags and creates other views by
 * reflection from a class-name prefix, caching the constructors it finds.
 */
package compat.actionbar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import widgets.CompatButton;
import widgets.CompatCheckBox;
import widgets.CompatEditText;
import widgets.CompatImageView;
import widgets.CompatTextView;

@RunWith(RobolectricTestRunner.class)
public class ViewInflaterTest {

    @Test
    public void createsCompatAndReflectiveViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewInflater inflater = new ViewInflater();
        // Each factory method accepts a null attribute set.
        assertTrue(inflater.createTextView(activity, null) instanceof CompatTextView);
        assertTrue(inflater.createImageView(activity, null) instanceof CompatImageView);
        assertTrue(inflater.createButton(activity, null) instanceof CompatButton);
        assertTrue(inflater.createEditText(activity, null) instanceof CompatEditText);
        assertTrue(inflater.createCheckBox(activity, null) instanceof CompatCheckBox);

        // The shared argument array must hold the context before createView runs a constructor by
        // reflection.
        inflater.mConstructorArgs[0] = activity;
        // An unknown class gives null and leaves no cache entry under its name.
        assertNull(inflater.createView(activity, "NoSuchView", "android.widget."));
        assertNull(ViewInflater.sConstructorMap.get("NoSuchView"));
        assertTrue(inflater.createView(activity, "ProgressBar", "android.widget.") instanceof ProgressBar);
        // The cached constructor serves the bare name without a prefix.
        assertTrue(inflater.createView(activity, "ProgressBar", null) instanceof ProgressBar);
    }
}
