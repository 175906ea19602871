// Stands in for CameraX's ContextUtil.getApplicationContext.
package I1;

import android.content.Context;

public final class J6 {
  public static Context a(Context context) {
    return context.getApplicationContext();
  }
}
