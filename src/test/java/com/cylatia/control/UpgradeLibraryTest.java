/*
 * Drives PermissionManager and CommonSpUtil from a Robolectric activity, and checks how
 * CheckVersionResult compares versions. Each permission test gets its activity from activity().
 * That helper sets up the preferences, clears the unknown-app flag and installs a listener that
 * counts completions in completed, so the counter shows how often the flow finished. The
 * preference test first resets the object's static fields by reflection, because the object
 * outlives single tests within the JVM.
 */
package com.cylatia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.cylatia.control.bean.CheckVersionResult;
import com.cylatia.control.permission.PermissionManager;
import com.cylatia.control.utils.CommonSpUtil;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade module's permission flow, preferences and version rule. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeLibraryTest {
  /**
   * The four runtime permissions the manager asks for. Granting all of them lets the flow skip the
   * system request and go straight to the unknown-app settings page.
   */
  private static final String[] PERMISSIONS = {"android.permission.CAMERA",
      "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
      "android.permission.READ_MEDIA_AUDIO"};
  /**
   * Counts listener calls. JUnit makes a new instance for each test, so it starts at 0 every time.
   */
  private int completed;

  private AppCompatActivity activity() {
    // init must run before remove: without init the object ignores writes, as
    // preferencesWorkOnlyAfterInit shows for putInt.
    CommonSpUtil.INSTANCE.init(RuntimeEnvironment.getApplication());
    // Removing the flag makes each test start as if the unknown-app setting had never been asked
    // for.
    CommonSpUtil.INSTANCE.remove("is_checked_app_install_permission");
    PermissionManager.INSTANCE.setOnPermissionsListener(() -> completed++);
    return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  @Test
  public void grantedPermissionsAskOnceForUnknownApps() {
    final AppCompatActivity activity = activity();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    PermissionManager.INSTANCE.requestPermission(activity);
    // The settings page is started for a result, and its request code is what onActivityResult
    // must receive back.
    final ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
    assertEquals("package:" + activity.getPackageName(), settings.intent.getDataString());
    // Back from the settings page answers RESULT_CANCELED, granted or not.
    PermissionManager.INSTANCE.onActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
    assertEquals(1, completed);
    // Asked once: the next request completes at once.
    PermissionManager.INSTANCE.requestPermission(activity);
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    assertEquals(2, completed);
  }

  @Test
  public void deniedPermissionsShowDialog() {
    final AppCompatActivity activity = activity();
    PermissionManager.INSTANCE.requestPermission(activity);
    // With nothing granted, all four permissions go to the system in a single request.
    assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    final int code = shadowOf(activity).getLastRequestedPermission().requestCode;
    // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so three of the four are refused and
    // the dialog names what is missing.
    PermissionManager.INSTANCE.onRequestPermissionsResult(activity, code, PERMISSIONS, new int[] {-1, 0, -1, -1});
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("您未开启相机,文件夹权限，可能导致部分功能无法正常使用！",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The click's effects are only checked after the main looper has run the work it posted.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    // Confirming the dialog counts as finishing the flow.
    assertEquals(1, completed);
    // This time only the last permission is refused.
    PermissionManager.INSTANCE.onRequestPermissionsResult(activity, code, PERMISSIONS, new int[] {0, 0, 0, -1});
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The negative button closes the activity instead of completing the flow, so completed stays
    // at 1.
    assertTrue(activity.isFinishing());
    assertEquals(1, completed);
  }

  @Test
  public void preferencesWorkOnlyAfterInit() throws Exception {
    // The object keeps its preferences for the whole JVM: start as in a fresh process.
    for (String name : new String[] {"preferences", "editor"}) {
      final Field field = CommonSpUtil.class.getDeclaredField(name);
      field.setAccessible(true);
      field.set(null, null);
    }
    final CommonSpUtil sp = CommonSpUtil.INSTANCE;
    // Before init, writes are dropped and reads ignore their default: getInt gives 0 rather than
    // 7, and getString gives null rather than "none".
    sp.putInt("count", 5);
    assertEquals(0, sp.getInt("count", 7));
    assertNull(sp.getString("name", "none"));
    assertFalse(sp.contains("count"));
    final Application app = RuntimeEnvironment.getApplication();
    sp.init(app);
    // clear starts from an empty file, so the read that follows falls back to the default 7.
    sp.clear();
    assertEquals(7, sp.getInt("count", 7));
    sp.putInt("count", 5);
    sp.putBoolean("asked", true);
    assertEquals(5, sp.getInt("count", 7));
    // Values land in the "permission_&_update" file in private mode, and the plain
    // SharedPreferences API sees them at once.
    assertTrue(app.getSharedPreferences("permission_&_update", 0).getBoolean("asked", false));
    sp.remove("count");
    assertFalse(sp.contains("count"));
  }

  @Test
  public void versionRule() {
    // Each case builds a release with the given version and asks whether the version passed as the
    // argument needs it. Equal versions need nothing.
    assertFalse(release("1.2.0").isNeedUpdate("1.2.0"));
    // A missing part counts as lower, so release 1.2.1 is newer than 1.2.
    assertTrue(release("1.2.1").isNeedUpdate("1.2"));
    // The reverse also holds: release 1.2 is not newer than 1.2.0.
    assertFalse(release("1.2").isNeedUpdate("1.2.0"));
    // Parts compare as numbers, not as text: 10 is greater than 2, so release 1.2 is older than
    // 1.10.
    assertFalse(release("1.2").isNeedUpdate("1.10"));
    // A leading V on the release version is ignored, so V1.3 is newer than 1.2.
    assertTrue(release("V1.3").isNeedUpdate("1.2"));
  }

  /**
   * The other constructor arguments are fixed values, so the cases differ only in the version
   * number.
   */
  private static CheckVersionResult release(String versionNo) {
    return new CheckVersionResult("1", "", 0, "", true, "", versionNo);
  }
}
