// Stands in for CameraX's Futures.propagateTransform: the completer gets the outcome.
package B;

import java.util.concurrent.Executor;

public final class g_2 {
  /**
   * propagateCancel is ignored here, unlike CameraX, which cancels input when the completer is
   * cancelled.
   */
  public static <V> void e(boolean propagateCancel, o2.a_2<? extends V> input, M.i_2<V> completer, Executor executor) {
    input.whenCompleteAsync((v, t) -> {
      if (t == null) completer.complete(v); else completer.completeExceptionally(t);
    }, executor);
  }
}
