// Stands in for Play services' OnCompleteListener.
package N1;

public interface c_2<T> {
  void e(j_2<T> task);
}
