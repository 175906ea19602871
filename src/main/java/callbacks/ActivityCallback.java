/*
 * Relays upgrade events to Dart: each listener method calls the activity's channel with a fixed
 * method name and passes the value on unchanged.
 */
package callbacks;

import com.cylatia.control.listeners.UpgradeListener;
import com.weltanix.kaci.diancaibao.pos.MainActivity;

/**
 * Kind 15 is the upgrade listener: the version-check answer and the download progress go to Dart
 * over the activity's channel.
 */
public final class ActivityCallback implements UpgradeListener {

  public final int kind;
  public final MainActivity activity;

  public ActivityCallback(int kind, MainActivity activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void notifyCheckVersion(String msg) {
    // The message string is passed through as it is.
    activity.channel.invokeMethod("notifyCheckVersion", msg);
  }

  @Override
  public final void notifyDownloadProgress(int progress) {
    // Progress is boxed to an Integer. UpgradeAppTest sees 0 and 100 here, then -1 at the end and
    // -2 for a URL the server lacks.
    activity.channel.invokeMethod("notifyDownloadProgress", progress);
  }
}
