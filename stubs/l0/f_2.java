// Stands in for androidx.core's InputContentInfoCompat impl (API 25+).
package l0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class f_2 {
  private final InputContentInfo info;

  public f_2(InputContentInfo info) {
    this.info = info;
  }

  public void a() {
    info.requestPermission();
  }

  public Object e() {
    return info;
  }

  public ClipDescription d() {
    return info.getDescription();
  }

  public Uri g() {
    return info.getContentUri();
  }

  public Uri c() {
    return info.getLinkUri();
  }
}
