// Stands in for Play services' Task.
package N1;

public class j_2<T> {}
