/*
 * Runs MainActivity through AppHost and checks its device wiring: on start, the printer service
 * bind and the scanner broadcast receiver; on destroy, their release. It also checks the minimize
 * call, the reply to an unhandled method and the forwarding of a scanned code to the Dart side.
 */
package com.weltanix.kaci.diancaibao.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import escpos.EscConverter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import run.AppHost;

import sunmi.SunmiPosManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startBindsThePrinterAndRegistersTheScannerAndDestroyUnbinds() {
    final Application app = RuntimeEnvironment.getApplication();
    // With PrinterStandIn bound, start leaves the manager bound and connected and gives the
    // service to EscConverter.
    final AppHost host = AppHost.start(true);
    assertTrue(SunmiPosManager.bound);
    assertTrue(SunmiPosManager.connected);
    assertTrue(EscConverter.printerService != null);
    assertTrue(shadowOf(app).getReceiversForIntent(
        new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")).contains(host.activity.receiver));
    host.destroy();
    assertFalse(shadowOf(app).getReceiversForIntent(
        new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED")).contains(host.activity.receiver));
    assertFalse(SunmiPosManager.bound);
    assertFalse(SunmiPosManager.connected);
    // The connection the manager bound with is the same one Robolectric records as unbound.
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(SunmiPosManager.connection));
  }

  @Test
  public void minimizeMovesTheTaskBackAndOtherMethodsAreNotImplemented() {
    final AppHost host = AppHost.start(true);
    host.call("minimize", null);
    assertTrue(shadowOf(host.activity).isTaskMovedToBack());
    host.call("open_drawer_method", null);
    // minimize records no event, so the list holds only the notImplemented reply.
    assertEquals(Arrays.asList("result open_drawer_method notImplemented"), host.events);
  }

  @Test
  public void aScannedCodeReachesDart() {
    // The scanner path needs no printer.
    final AppHost host = AppHost.start(false);
    host.scan("6901234567892");
    assertEquals(Arrays.asList("dart scan_data_method 6901234567892"), host.events);
  }
}
