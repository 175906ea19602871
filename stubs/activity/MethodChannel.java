// Stand-in for Flutter's method channel: routes calls between the Dart page and Java by name.
package activity;

import io.flutter.plugin.editing.h_2;
import java.util.ArrayList;
import java.util.List;
import r3.n_2;
import s3.m_2;

public final class MethodChannel {
  /** Receives the calls that Java makes to the Dart side. */
  public interface Dart {
    void onCall(h_2 call);
  }

  public final String name;
  /** Every call made to Dart, in order. */
  public final List<h_2> toDart = new ArrayList<>();
  public Dart dart;
  private m_2 handler;

  public MethodChannel(String name) {
    this.name = name;
  }

  public void setMethodCallHandler(m_2 handler) {
    this.handler = handler;
  }

  /** Java to Dart. */
  public void invokeMethod(String method, Object arguments) {
    final h_2 call = new h_2(method, arguments);
    toDart.add(call);
    if (dart != null) {
      dart.onCall(call);
    }
  }

  /** Dart to Java: the call goes to the handler, or is answered not implemented without one. */
  public void call(String method, Object arguments, n_2 result) {
    if (handler == null) {
      result.b();
    } else {
      handler.l0(new h_2(method, arguments), result);
    }
  }
}
