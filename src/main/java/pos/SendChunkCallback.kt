/*
 * One callback per chunk of a print job; all chunks of a job share sendState.
 */
package pos

import kotlin.jvm.internal.Ref

/** The answer for one chunk: the Dart result is answered once, at the first failure or after the last chunk. */
class SendChunkCallback(
    private val index: Int,
    private val commands: List<ByteArray>,
    private val printCallback: PrintResultCallback,
    private val sendState: Ref.BooleanRef
) {
    fun invoke(success: Boolean, code: Int) {
        // Once sendState is set, later answers are ignored. Example: with three chunks, if chunk 1
        // fails the error is sent and chunk 2's success is dropped.
        if (sendState.element) return
        if (!success) {
            sendState.element = true
            printCallback.error(code)
        } else if (index == commands.size - 1) {
            sendState.element = true
            printCallback.success()
        }
    }
}
