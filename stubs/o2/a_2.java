// Stands in for Guava's ListenableFuture.
package o2;

import java.util.concurrent.CompletableFuture;

public class a_2<V> extends CompletableFuture<V> {}
