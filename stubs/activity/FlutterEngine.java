// Stand-in for Flutter's engine: holds the method channels of the Dart page by name.
package activity;

import java.util.HashMap;
import java.util.Map;

public final class FlutterEngine {
  private final Map<String, MethodChannel> channels = new HashMap<>();

  public MethodChannel channel(String name) {
    MethodChannel channel = channels.get(name);
    if (channel == null) {
      channel = new MethodChannel();
      channels.put(name, channel);
    }
    return channel;
  }
}
