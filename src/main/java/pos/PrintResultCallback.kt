/*
 * Posts each print outcome to the main looper before handing it on, so it may be called from any
 * thread.
 */
package pos

import android.os.Handler
import android.os.Looper
import r3.n_2

/** Answers the Dart result of a print on the main thread. */
class PrintResultCallback(private val result: n_2) {
    private val handler = Handler(Looper.getMainLooper())

    fun success() {
        handler.post { result.d(true) }
    }

    fun error(code: Int) {
        // The code is passed as its decimal string, with a fixed message and no details.
        handler.post { result.a(code.toString(), "打印失败", null) }
    }
}
