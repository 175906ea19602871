/*
 * Starts an action mode on a WindowActionBar over a plain activity and follows it through its
 * callbacks, its title and custom view, and two ways of finishing. The callback records each call
 * in calls. Prepare also records whether the menu's updates were suspended, so the list shows both
 * the order of the callbacks and the menu state during prepare.
 */
package compat.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import menu.SimpleMenu;
import modes.ActionModeBase;
import modes.ModeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionModeTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Create and prepare return what List.add returns, which is always true, so the mode is never
     * refused.
     */
    private final ModeCallback callback = new ModeCallback() {
        public boolean onCreateMode(ActionModeBase mode, SimpleMenu menu) {
            return calls.add("create");
        }

        public boolean onPrepareMode(ActionModeBase mode, SimpleMenu menu) {
            return calls.add("prepare " + menu.updatesSuspended);
        }

        public boolean onItemClicked(ActionModeBase mode, MenuItem item) {
            return false;
        }

        public void onDestroyMode(ActionModeBase mode) {
            calls.add("destroy");
        }
    };

    @Test
    public void modeRunsAndFinishes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WindowActionBar bar = new WindowActionBar(activity, new FrameLayout(activity));
        ActionModeImpl mode = bar.startActionMode(callback);
        mode.invalidate();
        // Starting calls create and then prepare, and invalidate prepares again. Menu updates are
        // suspended during each prepare.
        assertEquals(List.of("create", "prepare true", "prepare true"), calls);
        assertEquals(View.VISIBLE, bar.containerView.getVisibility());
        mode.setTitle("Title");
        mode.setSubtitle("Sub");
        mode.setTitleOptionalHint(true);
        View custom = new View(activity);
        mode.setCustomView(custom);
        assertEquals("Title", mode.getTitle());
        assertEquals("Sub", mode.getSubtitle());
        assertTrue(mode.isTitleOptional());
        assertSame(custom, mode.getCustomView());
        // The custom view is placed inside the bar's context view.
        assertSame(bar.contextView, custom.getParent());

        // The bar was shown for the mode only, so the close button's finish defers onDestroyMode.
        bar.contextView.closeButton.performClick();
        assertNull(bar.actionMode);
        assertFalse(calls.contains("destroy"));
        // Ending the hide animation by hand runs the deferred destroy and hides the container.
        bar.currentAnimation.end();
        assertEquals("destroy", calls.get(calls.size() - 1));
        assertEquals(View.GONE, bar.containerView.getVisibility());
        assertNull(bar.deferredModeCallback);
        mode.invalidate();
        // A finished mode ignores invalidate, so the list stays at create, two prepares and
        // destroy.
        assertEquals(4, calls.size());

        // A bar already showing stays shown; the mode is destroyed at once.
        bar.containerView.setVisibility(View.VISIBLE);
        bar.startActionMode(callback).finish();
        assertEquals("destroy", calls.get(calls.size() - 1));
        // Only the context view hides; the container keeps the visibility it had before the mode
        // started.
        assertEquals(View.GONE, bar.contextView.getVisibility());
        assertEquals(View.VISIBLE, bar.containerView.getVisibility());
    }
}
