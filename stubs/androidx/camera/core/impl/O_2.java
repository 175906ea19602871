// Stands in for CameraX's ImageReaderProxy: hands out its latest image once.
package androidx.camera.core.impl;

public class O_2 {
  private AutoCloseable latest;

  public O_2(AutoCloseable latest) {
    this.latest = latest;
  }

  public AutoCloseable acquireLatestImage() {
    AutoCloseable image = latest;
    latest = null;
    return image;
  }
}
