/*
 * Client side of the printer service: each query sends a transaction with an interface token and
 * reads one int from the reply.
 */
package sunmi

import android.os.IBinder
import android.os.Parcel
import printer.PrinterService

/** Proxy of the printer service: 11 raw data (sent by the caller), 12 state, 13 paper (1 = 58 mm). */
class PrinterServiceProxy(val remote: IBinder) : PrinterService {
    private fun query(code: Int): Int {
        val request = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            request.writeInterfaceToken("")
            remote.transact(code, request, reply, 0)
            // readException rethrows any exception the service wrote into the reply, before the
            // int is read.
            reply.readException()
            return reply.readInt()
        } finally {
            // Both parcels go back to the pool on every path.
            reply.recycle()
            request.recycle()
        }
    }

    override fun printerState() = query(12)

    fun paperType() = query(13)
}
