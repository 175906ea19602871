// Stands in for CameraX's ProcessCameraProvider: f is the app's instance, e its CameraX.
package K;

public class e {
  public static final e f = new e();
  public x.r_2 e;
}
