// Stands in for CameraX's ZslControlImpl: L is its ring buffer of three images.
package q;

import java.util.ArrayDeque;

public class t0_2 {
  public final Ring L = new Ring();

  public static class Ring {
    public final ArrayDeque<AutoCloseable> images = new ArrayDeque<>();

    public void t(AutoCloseable image) throws Exception {
      if (images.size() == 3) {
        images.remove().close();
      }
      images.add(image);
    }
  }
}
