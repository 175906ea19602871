// Stands in for CameraX's AsyncFunction.
package B;

public interface a_2<I, O> {
  o2.a_2<O> apply(I input);
}
