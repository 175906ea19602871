// Stands in for CameraX's rotation config: b is the target rotation in degrees.
package x;

public class j_2 {
  public final int b;

  public j_2(int rotation) {
    b = rotation;
  }
}
