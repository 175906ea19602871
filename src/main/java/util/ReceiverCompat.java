/*
 * Registers broadcast receivers with the RECEIVER_EXPORTED flag; the class has only static members
 * and a private constructor.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverCompat {

  private ReceiverCompat() {}

  /** The scanner is another app, so its broadcasts need an exported receiver. */
  public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }
}
