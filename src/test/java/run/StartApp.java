/*
 * Gives the start command its JUnit entry point: main stores the script path and the printer
 * choice as system properties and runs run() under Robolectric. run publishes a release on the
 * UpdateServer, starts the host and replays the script line by line. After each line it prints
 * every new event and then, in hex, any bytes the printer received since the line before.
 */
package run;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.UpdateServer;

/**
 * The start command: launches MainActivity and plays the Dart side and the device from a file,
 * one line each: {@code call <method> [<json arguments>]} or {@code scan <code>}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  public static void main(String[] args) {
    System.setProperty("script", args[0]);
    // A second argument of "none" starts without a printer; any other value, or no second
    // argument, binds PrinterStandIn.
    System.setProperty("printer", args.length > 1 ? args[1] : "printer");
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    // Seeded random bytes give the same 300000-byte package on every run.
    final byte[] apk = new byte[300_000];
    new java.util.Random(1).nextBytes(apk);
    UpdateServer.shared().setRelease("1.3.0", "New release", apk);
    final AppHost host = AppHost.start(!"none".equals(System.getProperty("printer")));
    int printed = 0;
    int shown = 0;
    final String server = UpdateServer.shared().baseUrl();
    for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), UTF_8)) {
      // {server} stands for the update server's address, which Dart gets from the version check.
      final String[] parts = line.trim().replace("{server}", server).split(" ", 3);
      if (parts[0].equals("call")) {
        host.call(parts[1], parts.length > 2 ? new Gson().fromJson(parts[2], Object.class) : null);
      } else if (parts[0].equals("scan")) {
        host.scan(parts[1]);
      } else {
        // Blank and unknown lines are skipped. A call or scan line without a second word throws.
        continue;
      }
      // Answers that come from the network or the printer arrive later: wait until all is quiet.
      for (int quiet = 0; quiet < 40; quiet++) {
        Thread.sleep(50);
        host.idle();
        if (host.events.size() > shown) {
          quiet = 0;
        }
        while (host.events.size() > shown) {
          System.out.println(host.events.get(shown++));
        }
      }
      if (host.printer != null && host.printer.received.size() > printed) {
        final byte[] bytes = host.printer.received.toByteArray();
        final StringBuilder hex = new StringBuilder("printer ");
        for (int i = printed; i < bytes.length; i++) {
          hex.append(String.format("%02x", bytes[i]));
        }
        printed = bytes.length;
        System.out.println(hex);
      }
    }
    host.destroy();
  }
}
