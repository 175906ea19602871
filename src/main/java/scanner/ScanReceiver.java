/*
 * Receiver that forwards every scanner broadcast it gets to Dart as scan_data_method, carrying the
 * intent's data extra.
 */
package scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weltanix.kaci.diancaibao.pos.MainActivity;

/** Kind 0 sends the code of a scanner broadcast (extra "data") to Dart. */
public final class ScanReceiver extends BroadcastReceiver {

  public final int kind;
  public final MainActivity activity;

  public ScanReceiver(int kind, MainActivity activity) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // getStringExtra gives null when the extra is absent, and that null is what gets sent.
    activity.channel.invokeMethod("scan_data_method", intent.getStringExtra("data"));
  }
}
