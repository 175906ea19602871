// Stands in for CameraX's image reader that counts images and takes them.
package x;

import androidx.camera.core.impl.O_2;

public class U_2 {
  public final Object H = new Object();
  public int M;
  public AutoCloseable image;

  public void f(O_2 reader) {
    image = reader.acquireLatestImage();
  }
}
