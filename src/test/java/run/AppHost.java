/*
 * Sets up one run for the tests and for the start command. start resets the app's static printer
 * state and registers PrinterStandIn, or makes the woyou bind fail. It then builds MainActivity
 * and replaces its Dart hook before start and resume, so every message to Dart becomes an event
 * line. call and scan play the Dart side and the scanner. Every action runs the main looper
 * afterwards, so work the app posted has happened before a test reads events.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.weltanix.kaci.diancaibao.pos.MainActivity;

import escpos.EscConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import r3.n_2;

import sunmi.SunmiPosManager;

import standin.PrinterStandIn;
import standin.UpdateServer;

/**
 * The Android host's part of a run: MainActivity under Robolectric, the printer stand-in bound to
 * the woyou intent (or none), the update-server stand-in behind the app's base-URL setting, and
 * the Dart side recorded as event lines.
 */
public final class AppHost {
  private static final String WOYOU = "woyou.aidlservice.jiuiv5";

  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  public final PrinterStandIn printer;
  /**
   * Shared with await, which iterates it inside a synchronized block, as a synchronized list
   * requires.
   */
  public final List<String> events = Collections.synchronizedList(new ArrayList<>());

  private AppHost(PrinterStandIn printer) {
    this.printer = printer;
    controller = Robolectric.buildActivity(MainActivity.class).create();
    activity = controller.get();
    // Replaced after create and before start, so nothing sent to Dart from start onward is lost.
    activity.channel.dart = call -> events.add("dart " + call.L + " " + call.M);
    controller.start().resume();
    idle();
  }

  public static AppHost start(boolean withPrinter) {
    // The base URL is set before the activity exists, so the app's upgrade check points at the
    // UpdateServer.
    System.setProperty("pos.upgrade.baseUrl", UpdateServer.shared().baseUrl());
    final Application app = RuntimeEnvironment.getApplication();
    // The app's statics outlive an activity, as in one process; each run starts as a new process.
    EscConverter.printerService = null;
    SunmiPosManager.connected = false;
    SunmiPosManager.bound = false;
    final PrinterStandIn printer = withPrinter ? new PrinterStandIn() : null;
    if (printer != null) {
      final Intent intent = new Intent(WOYOU + ".IWoyouService").setPackage(WOYOU);
      // A bind with this intent gets PrinterStandIn as its service.
      shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
          intent, new ComponentName(WOYOU, WOYOU + ".IWoyouService"), printer);
    } else {
      // Without a printer, binding to the woyou action fails, which the app answers with -1 (see
      // PrintTest).
      shadowOf(app).declareActionUnbindable(WOYOU + ".IWoyouService");
    }
    return new AppHost(printer);
  }

  /** Dart calls the app; the result is recorded as an event line. */
  public void call(final String method, Object arguments) {
    activity.channel.call(method, arguments, new n_2() {
      @Override
      public void d(Object result) {
        events.add("result " + method + " success " + result);
      }

      @Override
      public void a(String code, String message, Object details) {
        events.add("result " + method + " error " + code + " " + message);
      }

      @Override
      public void b() {
        events.add("result " + method + " notImplemented");
      }
    });
    idle();
  }

  /** The scanner app broadcasts a code. */
  public void scan(String code) {
    activity.sendBroadcast(
        new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", code));
    idle();
  }

  /** Waits up to 20 s for an event that starts with the prefix, running the main looper. */
  public String await(String prefix) throws InterruptedException {
    // Each round runs the looper, scans all events and sleeps 50 ms; 400 rounds make the 20 s.
    for (int i = 0; i < 400; i++) {
      idle();
      // Iterating a synchronized list needs its lock held.
      synchronized (events) {
        for (String event : events) {
          if (event.startsWith(prefix)) {
            return event;
          }
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no event " + prefix + " in " + events);
  }

  public void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public void destroy() {
    // Runs the rest of the lifecycle in order, which unregisters the scanner receiver and unbinds
    // the printer (see MainActivityTest).
    controller.pause().stop().destroy();
  }
}
