// Stands in for androidx.core's ContentInfoCompat.BuilderCompat.
package g0;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface c_2 {
  void n(Uri linkUri);

  void m(Bundle extras);

  ContentInfo i();
}
