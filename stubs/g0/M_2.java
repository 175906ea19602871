// Stands in for androidx.core's ViewCompat.performReceiveContent: returns what is left.
package g0;

import android.view.ContentInfo;
import android.view.View;

public final class M_2 {
  public static ContentInfo l(View view, ContentInfo payload) {
    return view.performReceiveContent(payload);
  }
}
