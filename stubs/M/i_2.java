// Stands in for androidx.concurrent's CallbackToFutureAdapter.Completer, as its future.
package M;

import java.util.concurrent.CompletableFuture;

public class i_2<T> extends CompletableFuture<T> {}
