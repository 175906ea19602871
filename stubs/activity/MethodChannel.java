// Stand-in for Flutter's method channel: routes calls between the Dart page and Java by name.
package activity;

import io.flutter.plugin.editing.h_2;
import r3.n_2;
import s3.m_2;

public final class MethodChannel {
  /** Receives the calls that Java makes to the Dart side. */
  public interface Dart {
    void onCall(h_2 call);
  }

  public Dart dart;
  private m_2 handler;

  public void setMethodCallHandler(m_2 handler) {
    this.handler = handler;
  }

  /** Java to Dart. */
  public void invokeMethod(String method, Object arguments) {
    if (dart != null) {
      dart.onCall(new h_2(method, arguments));
    }
  }

  /** Dart to Java: the call goes to the handler, or is answered not implemented without one. */
  public void call(String method, Object arguments, n_2 result) {
    if (handler == null) {
      result.b();
    } else {
      // Handler exceptions reach the caller here, unlike Flutter, which catches them and answers
      // with an error.
      handler.l0(new h_2(method, arguments), result);
    }
  }
}
