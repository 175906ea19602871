// Stand-in for the Sunmi printer service (woyou.aidlservice.jiuiv5), a device: keeps the bytes it receives.
package standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.io.ByteArrayOutputStream;

public class PrinterStandIn extends Binder {
  public final ByteArrayOutputStream received = new ByteArrayOutputStream();
  /** 1 = ready, else the error code the printer reports. */
  public int state = 1;
  /** 1 = 58 mm paper. */
  public int paper = 1;

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    data.enforceInterface("");
    if (code == 11) {
      final byte[] bytes = data.createByteArray();
      final IBinder callback = data.readStrongBinder();
      if (state == 1) {
        received.write(bytes, 0, bytes.length);
      }
      reply.writeNoException();
      final Parcel answer = Parcel.obtain();
      try {
        answer.writeInterfaceToken("");
        answer.writeInt(state == 1 ? 1 : 0);
        answer.writeInt(state);
        callback.transact(1, answer, null, FLAG_ONEWAY);
      } finally {
        answer.recycle();
      }
      return true;
    }
    if (code == 12 || code == 13) {
      reply.writeNoException();
      reply.writeInt(code == 12 ? state : paper);
      return true;
    }
    return super.onTransact(code, data, reply, flags);
  }
}
