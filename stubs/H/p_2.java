// Stands in for CameraX's settable future: p is its completer.
package H;

public class p_2 {
  public M.i_2<Object> p;
}
