// Stands in for androidx.concurrent's CallbackToFutureAdapter.Resolver.
package M;

public interface j_2<T> {
  Object o(i_2<T> completer);
}
