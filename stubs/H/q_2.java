// Stands in for CameraX's SurfaceEdge: f updates its rotation.
package H;

public class q_2 {
  public int rotation;

  public void f(int rotationDegrees, int targetRotation) {
    rotation = rotationDegrees;
  }
}
