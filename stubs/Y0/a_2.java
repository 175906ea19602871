// Stands in for the Aliyun log plugin's task handing a log result to the plugin.
package Y0;

import java.util.Arrays;

public class a_2 implements Runnable {
  private final b_2 plugin;
  private final Object result;

  public a_2(b_2 plugin, int resultCode, String errorMessage, int compressedBytes) {
    this.plugin = plugin;
    result = Arrays.asList(resultCode, errorMessage, compressedBytes);
  }

  public void run() {
    plugin.results.add(result);
  }
}
