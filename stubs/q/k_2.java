// Stands in for CameraX's camera session: L is its executor.
package q;

import java.util.concurrent.Executor;

public class k_2 {
  public final Executor L = Runnable::run;
}
