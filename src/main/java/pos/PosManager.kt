package pos

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/** Handle of the running APK download. */
class PosManager(@JvmField val job: Job) {
    fun a(cause: CancellationException?) = job.cancel(cause)
}
