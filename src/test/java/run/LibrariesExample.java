/*
 * Runs as a JUnit test, or from main through JUnitCore, and walks one activity through the
 * permission flow, an action mode, a dialog and the view inflater, printing a line at each step.
 * Each part makes the same calls as the library tests, so the output shows the behaviour those
 * tests assert. That means the unknown-app settings page after all permissions are granted,
 * onDestroyMode deferred until the bar hides, dialogs closed by OK and by a list pick, and the
 * widget classes the inflater builds.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatia.control.permission.PermissionManager;
import com.cylatia.control.utils.CommonSpUtil;

import compat.actionbar.ActionModeImpl;
import compat.actionbar.DialogController;
import compat.actionbar.DialogParams;
import compat.actionbar.ViewInflater;
import compat.actionbar.WindowActionBar;

import java.time.Duration;

import menu.SimpleMenu;
import modes.ActionModeBase;
import modes.ModeCallback;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Calls the upgrade library's permission flow and the controls library, printing what each did. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesExample {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LibrariesExample.class);
        // Failures print their stack traces to standard error, and the exit code is 0 only when
        // every test passed.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The permission flow keeps its asked-once flag in these preferences, which work only
        // after init.
        CommonSpUtil.INSTANCE.init(activity);
        PermissionManager.INSTANCE.setOnPermissionsListener(() -> System.out.println("permission: flow complete"));
        // With all four granted there is no system request; the flow opens the unknown-app
        // settings page instead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        PermissionManager.INSTANCE.requestPermission(activity);
        System.out.println("permission: granted, then opened "
                + shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // 10002 is written out here, while UpgradeLibraryTest takes the code from the started
        // intent. It has to equal the code requestPermission started the settings page with.
        PermissionManager.INSTANCE.onActivityResult(10002, Activity.RESULT_OK, null);

        WindowActionBar bar = new WindowActionBar(activity, new FrameLayout(activity));
        ActionModeImpl mode = bar.startActionMode(new ModeCallback() {
            public boolean onCreateMode(ActionModeBase mode, SimpleMenu menu) {
                System.out.println("action mode: created");
                return true;
            }

            public boolean onPrepareMode(ActionModeBase mode, SimpleMenu menu) {
                return true;
            }

            public boolean onItemClicked(ActionModeBase mode, MenuItem item) {
                return false;
            }

            public void onDestroyMode(ActionModeBase mode) {
                System.out.println("action mode: destroyed after the bar hid, bar visible: "
                        + (bar.containerView.getVisibility() == View.VISIBLE));
            }
        });
        mode.setTitle("2 selected");
        System.out.println("action mode: shown with title " + mode.getTitle());
        // The bar was shown for this mode, so finishing it defers onDestroyMode until the hide
        // animation ends.
        bar.contextView.closeButton.performClick();
        System.out.println("action mode: close button finished it, hiding");
        // Advances the main looper by a second so the hide animation can end and the deferred
        // onDestroyMode prints.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogParams params = new DialogParams();
        params.items = new CharSequence[]{"Tea", "Coffee"};
        params.itemClickListener = (dialog, which) -> System.out.println("dialog: picked " + params.items[which]);
        params.positiveText = "OK";
        params.positiveListener = (dialog, which) -> System.out.println("dialog: OK pressed");
        params.negativeText = "Cancel";
        DialogController controller = new DialogController(activity, params);
        controller.dialog.show();
        controller.positiveButton.performClick();
        // The looper is run before isShowing is read, as in DialogControlsTest.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog: showing after OK: " + controller.dialog.isShowing());
        controller.dialog.show();
        // Position 1 picks "Coffee". The list is not single choice, so the pick closes the dialog.
        controller.contentList.performItemClick(null, 1, 1);
        System.out.println("dialog: showing after the pick: " + controller.dialog.isShowing());

        ViewInflater inflater = new ViewInflater();
        // createView needs the context in the shared argument array before it can construct a view
        // by reflection.
        inflater.mConstructorArgs[0] = activity;
        View[] views = {inflater.createTextView(activity, null), inflater.createButton(activity, null),
                inflater.createView(activity, "ProgressBar", "android.widget.")};
        for (View view : views) {
            System.out.println("inflater: made " + view.getClass().getName());
        }
    }
}
