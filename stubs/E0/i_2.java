// Stands in for CameraX's session-config update task: completes its completer.
package E0;

public class i_2 implements Runnable {
  private final M.i_2<Object> completer;

  public i_2(q.k_2 session, int kind, M.i_2<Object> completer) {
    this.completer = completer;
  }

  public void run() {
    completer.complete(null);
  }
}
