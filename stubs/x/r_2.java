// Stands in for CameraX's CameraX: j is its initialisation future.
package x;

public class r_2 {
  public final o2.a_2<Void> j = new o2.a_2<>();
}
