// Stands in for CameraX's SurfaceOutputImpl: U is its close future's completer.
package H;

public class r_2 {
  public M.i_2<Object> U;
}
