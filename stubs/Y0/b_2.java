// Stands in for the Aliyun log plugin: N posts to the main thread; results it got.
package Y0;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
  public static final Handler N = new Handler(Looper.getMainLooper());
  public final List<Object> results = new ArrayList<>();
}
