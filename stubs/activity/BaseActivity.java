// Stand-in for Flutter's FlutterActivity, the host of the Dart page: on create it starts the
// engine stand-in and hands it to configureFlutterEngine.
package activity;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    configureFlutterEngine(new FlutterEngine());
  }

  public void configureFlutterEngine(FlutterEngine flutterEngine) {}
}
