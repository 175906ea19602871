// Stands in for CameraX's CameraXExecutors.directExecutor.
package A;

import java.util.concurrent.Executor;

public final class k_2 {
  public static Executor a() {
    return Runnable::run;
  }
}
