// Stand-in for Flutter's (obfuscated) method-call handler.
package s3;

import io.flutter.plugin.editing.h_2;
import r3.n_2;

public interface m_2 {
  void l0(h_2 call, n_2 result);
}
