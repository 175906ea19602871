// Stands in for CameraX's capture-result listener.
package x;

public interface x_2 {
  void b(Z_2 result);
}
