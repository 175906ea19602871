// Stands in for CameraX's ImageCaptureException.
package x;

public class M_2 extends Exception {
  public M_2(String message, Throwable cause) {
    super(message, cause);
  }
}
