// Stands in for androidx.core's InputContentInfoCompat: L is its implementation.
package k3;

public class b_2 {
  public final l0.f_2 L;

  public b_2(l0.f_2 impl) {
    L = impl;
  }
}
