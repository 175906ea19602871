// Stands in for CameraX's Threads.checkMainThread.
package I1;

import android.os.Looper;

public final class L6 {
  public static void a() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
