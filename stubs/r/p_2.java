// Stands in for CameraX's CameraCharacteristicsCompat.
package r;

import android.hardware.camera2.CameraCharacteristics;

public class p_2 {
  private final CameraCharacteristics characteristics;

  public p_2(CameraCharacteristics characteristics) {
    this.characteristics = characteristics;
  }

  /**
   * Queries the characteristics on every call, without the value cache CameraX keeps.
   */
  public Object a(CameraCharacteristics.Key<?> key) {
    return characteristics.get(key);
  }
}
