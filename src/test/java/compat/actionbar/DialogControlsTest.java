/*
 * Builds dialogs with DialogController from DialogParams on a Robolectric activity. It checks how
 * buttons and list picks dismiss them, how the scroll indicators track the message's scroll
 * position, and what the Toolbar's collapse button does. Listeners append the which value they
 * receive to clicks, so the list shows which clicks were delivered.
 */
package compat.actionbar;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import menu.MenuEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import widgets.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class DialogControlsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Integer> clicks = new ArrayList<>();

    /**
     * Shows a two-item list and picks position 1 ("b"), so each call adds 1 to clicks.
     * singleChoice decides whether the pick dismisses the dialog.
     */
    private DialogController list(boolean singleChoice) {
        DialogParams params = new DialogParams();
        params.items = new CharSequence[]{"a", "b"};
        params.singleChoice = singleChoice;
        params.itemClickListener = (dialog, which) -> clicks.add(which);
        DialogController controller = new DialogController(activity, params);
        controller.dialog.show();
        controller.contentList.performItemClick(null, 1, 1);
        return controller;
    }

    @Test
    public void buttonSendsItsMessageThenDismisses() {
        DialogParams params = new DialogParams();
        params.message = "m";
        params.positiveText = "OK";
        params.positiveListener = (dialog, which) -> clicks.add(which);
        params.negativeText = "No";
        DialogController controller = new DialogController(activity, params);
        controller.dialog.show();
        controller.positiveButton.performClick();
        // Both clicks reach the listener before the main looper runs, and each reports -1, the
        // value of DialogInterface.BUTTON_POSITIVE.
        controller.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1, -1), clicks);
        assertFalse(controller.dialog.isShowing());
    }

    @Test
    public void singleChoiceListStaysOpenOtherListsDismiss() {
        assertTrue(list(true).dialog.isShowing());
        assertFalse(list(false).dialog.isShowing());
        assertEquals(List.of(1, 1), clicks);
    }

    @Test
    public void indicatorsFollowTheScroll() {
        DialogParams params = new DialogParams();
        // A hundred lines are far taller than the 200-pixel root, so the message has room to
        // scroll.
        params.message = "line\n".repeat(100);
        DialogController controller = new DialogController(activity, params);
        ViewGroup root = (ViewGroup) controller.contentScroll.getParent();
        // Measuring and laying out gives the scroll view a height; without a height there is no
        // scroll range to compare against.
        root.measure(makeMeasureSpec(300, EXACTLY), makeMeasureSpec(200, EXACTLY));
        root.layout(0, 0, 300, 200);
        View up = root.getChildAt(0);
        View down = root.getChildAt(2);
        // Run once at the top, the runnable shows only the lower indicator.
        new PositionRunnable(controller, up, down, 1).run();
        assertEquals(View.INVISIBLE, up.getVisibility());
        assertEquals(View.VISIBLE, down.getVisibility());
        // Scrolling alone flips both indicators without running the runnable again. 100000 lies
        // well past the end of the content.
        controller.contentScroll.scrollTo(0, 100000);
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.INVISIBLE, down.getVisibility());
    }

    @Test
    public void toolbarCollapseButtonCollapsesExpandedItem() {
        Toolbar toolbar = new Toolbar(activity);
        MenuEntry entry = new MenuEntry(new ImageView(activity));
        // The expanded item is set directly, as if an action view had been expanded.
        toolbar.expandedItemPresenter.expandedItem = entry;
        toolbar.collapseButton.performClick();
        assertEquals(View.GONE, entry.actionView.getVisibility());
    }
}
