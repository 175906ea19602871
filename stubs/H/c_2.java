// Stands in for CameraX's output config: f its rotation, g whether it is mirrored.
package H;

public class c_2 {
  public final int f;
  public final boolean g;

  public c_2(int rotation, boolean mirrored) {
    f = rotation;
    g = mirrored;
  }
}
