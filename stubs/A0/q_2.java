// Stands in for androidx.core's ContentInfoCompat.BuilderCompat31Impl.
package A0;

import android.content.ClipData;

public class q_2 extends g0.d_2 {
  public q_2(ClipData clip, int source) {
    L = clip;
    M = source;
  }
}
