// Stands in for androidx.core's ContentInfoCompat.BuilderCompatImpl: L clip, M source.
package g0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class d_2 implements c_2 {
  public ClipData L;
  public int M;
  private Uri linkUri;
  private Bundle extras;

  public void n(Uri linkUri) {
    this.linkUri = linkUri;
  }

  public void m(Bundle extras) {
    this.extras = extras;
  }

  /**
   * Returns a platform ContentInfo, where androidx.core's builder returns a ContentInfoCompat.
   */
  public ContentInfo i() {
    return new ContentInfo.Builder(L, M).setLinkUri(linkUri).setExtras(extras).build();
  }
}
