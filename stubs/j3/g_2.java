// Stands in for CameraX's repeating-request waiter: e is its start completer.
package j3;

public class g_2 {
  public M.i_2<Object> e;
}
