// Stands in for CameraX's Logger.
package I1;

import android.util.Log;

public final class D6 {
  public static void a(String tag, String message) {
    Log.w(tag, message);
  }

  public static void b(String tag, String message) {
    Log.e(tag, message);
  }
}
