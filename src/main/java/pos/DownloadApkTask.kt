/*
 * Suspend function object that a coroutine runs. It makes one call to
 * CheckVersionUtil.downloadNewApp with the activity, the URL, the version and the activity's
 * package name.
 */
package pos

import android.app.Activity
import com.cylatia.control.upgrade.CheckVersionUtil
import kotlinx.coroutines.CoroutineScope

/** Downloads and installs the APK of [versionNo] from [url]; the app's id is its package name. */
class DownloadApkTask(
    private val activity: Activity,
    private val url: String,
    private val versionNo: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CheckVersionUtil.downloadNewApp(activity, url, versionNo, activity.packageName)
    }
}
