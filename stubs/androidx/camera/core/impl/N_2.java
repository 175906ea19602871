// Stands in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package androidx.camera.core.impl;

public interface N_2 {
  void a(O_2 imageReader);
}
