/*
 * Tracks the printer service binding. On connect it wraps the binder in PrinterServiceProxy for
 * EscConverter and sets the static connected flag; on disconnect it clears both.
 */
package sunmi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import escpos.EscConverter;

public final class PosServiceConnection implements ServiceConnection {
  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    EscConverter.printerService = new PrinterServiceProxy(service);
    SunmiPosManager.connected = true;
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // With the service gone, EscConverter.printerStatus falls back to 505.
    EscConverter.printerService = null;
    SunmiPosManager.connected = false;
  }
}
