/*
 * Binder the printer service calls back with one chunk's outcome, which is handed to that chunk's
 * SendChunkCallback.
 */
package escpos

import android.os.Binder
import android.os.Parcel
import pos.SendChunkCallback

/** The binder the printer service answers a raw-data call through: token, success, code. */
class RawDataCallback(private val callback: SendChunkCallback) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface("")
        // Read in parcel order: first success, as a non-zero int, then the code.
        callback.invoke(data.readInt() != 0, data.readInt())
        return true
    }
}
