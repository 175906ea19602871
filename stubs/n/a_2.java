// Stands in for androidx.arch.core's Function.
package n;

public interface a_2<I, O> {
  O apply(I input);
}
