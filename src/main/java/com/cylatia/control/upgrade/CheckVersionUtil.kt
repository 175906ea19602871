/*
 * Asks a server whether a newer app version exists, then downloads and installs the APK.
 * checkAppVersion sends the installed versionName through Retrofit and passes the response body to
 * the UpgradeListener as JSON. downloadNewApp sizes the file with a HEAD request, preallocates it,
 * and fetches it in sequential byte-range segments that are written in place. Progress values 0 to
 * 100, completion (-1) and error (-2) are posted as MSG_DOWNLOAD_NOTIFY messages to a main-looper
 * Handler, and handleDownloadMessage turns them into listener calls. The byte counters, the
 * throttle timestamp and the busy flag are shared singleton fields, and each downloadFile call
 * resets the counters.
 */
package com.cylatia.control.upgrade

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.google.gson.Gson
import com.cylatia.control.bean.CheckVersionParam
import com.cylatia.control.bean.CheckVersionResult
import com.cylatia.control.listeners.OnDownloadListener
import com.cylatia.control.listeners.UpgradeListener
import com.cylatia.control.net.ApkUpgradeUtil
import com.cylatia.control.net.UrlService
import com.cylatia.control.utils.AppUpgradeUtil
import kotlinx.coroutines.delay
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.RandomAccessFile

object CheckVersionUtil {
    private const val TAG = "CheckVersionUtil"

    internal var mUpgradeListener: UpgradeListener? = null

    private const val MSG_DOWNLOAD_NOTIFY = 102

    /**
     * These negative sentinels travel on the same message as the 0 to 100 progress values, so the
     * listener tells completion and failure apart by the sign.
     */
    private const val APK_REQUEST_ERROR = -2
    private const val APK_REQUEST_COMPLETE = -1
    private val mHandler = Handler(Looper.getMainLooper(), UpgradeMessageHandler())

    @JvmStatic
    fun handleDownloadMessage(msg: Message): Boolean {
        // Every message is reported as handled by returning true, but only MSG_DOWNLOAD_NOTIFY
        // reaches the listener, and its obj must be an Int.
        if (msg.what == MSG_DOWNLOAD_NOTIFY) {
            val result = msg.obj as Int
            Log.i(TAG, "mHandler, MSG_DOWNLOAD_NOTIFY, result = ${result}")
            mUpgradeListener?.notifyDownloadProgress(result)
        }
        return true
    }

    /**
     * Volatile, so a write made on the download thread is visible on other threads. It is true
     * from the start of downloadNewApp until the success or failure callback runs.
     */
    @Volatile
    var mIsApkDownloading = false

    /**
     * Time of the last forwarded progress message, used to let at most one onDownloading update
     * through per INTERVAL.
     */
    internal var lastTimestamp: Long = 0L

    private val INTERVAL = 200L // 200 ms
    private var totalSize = 0L
    private var downloadedSize = 0L

    fun setOnUpgradeListener(upgradeListener: UpgradeListener) {
        mUpgradeListener = upgradeListener
    }

    fun checkAppVersion(
        context: Context,
        groupId: String = "",
        shopId: String = "",
        clientType: String = "",
    ) {
        var appVersionName = ""
        // If the package lookup fails, versionName stays empty and the version check is still
        // sent.
        kotlin.runCatching {
            val packageName = context.packageName
            val packageManager = context.packageManager
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(packageName, 0)
            // 获取应用程序的版本名称
            appVersionName = packageInfo.versionName ?: ""
        }.onFailure {
            it.printStackTrace()
            Log.e(TAG, "getAppName have error: $it")
        }

        Log.i(TAG, "checkAppVersion, versionName = $appVersionName")

        val param = CheckVersionParam(clientType, appVersionName, groupId, shopId)

        CheckVersionUtil.checkAppVersion(
            context,
            param,
        )
    }

    fun checkAppVersion(
        context: Context,
        params: CheckVersionParam,
    ) {
        // If any piece is missing (Retrofit, the service or the call), the check is abandoned
        // without telling the listener.
        val retrofit = ApkUpgradeUtil.getRetrofitService() ?: return
        val urlService = retrofit.create(UrlService::class.java) ?: return
        val call = urlService.checkAppVersion(params) ?: return
        call.enqueue(object : Callback<CheckVersionResult?> {
            override fun onResponse(
                call: Call<CheckVersionResult?>,
                response: Response<CheckVersionResult?>,
            ) {
                Log.i(TAG, "onResponse, response.code = ${response.code()}, msg = ${response.message()}")
                Log.i(TAG, "onResponse, response.body = ${response.body().toString()}")
                val result = response.body()
                // A null body, as with a non-2xx response, produces no callback, and onFailure
                // only logs. In both cases the listener hears nothing.
                result?.let {
                    mUpgradeListener?.let {
                        var gson = Gson()
                        var resultStr = gson.toJson(result)
                        it.notifyCheckVersion(resultStr)
                    }
                }
            }

            override fun onFailure(call: Call<CheckVersionResult?>, throwable: Throwable) {
                throwable.printStackTrace()
                Log.i(TAG, "onFailure, call = ${call}, t = ${throwable.message}")
            }
        })
    }

    suspend fun downloadNewApp(
        context: Context,
        url: String,
        version: String,
        applocationID: String,
    ) {
        mIsApkDownloading = true

        // Progress 0 is posted first, so the listener learns the download has started before the
        // HEAD request returns.
        val msg = mHandler.obtainMessage(MSG_DOWNLOAD_NOTIFY, 0)
        mHandler.sendMessage(msg)

        // downloadFile wipes and recreates this apk directory, so any earlier APKs are removed
        // before the new one is written.
        downloadFile(url,context.externalCacheDir?.absolutePath + "/apk/", fileName = "ShopCenter_$version.apk", object : OnDownloadListener {
            override fun onDownloadSuccess(file: File) {
                Log.i(TAG, "onDownloadSuccess, file = ${file}")
                Log.i(TAG, "onDownloadSuccess, file.absolutePath = ${file.absolutePath}")
                Log.i(TAG, "onDownloadSuccess, file.name = ${file.name}")

                // The completion sentinel is posted before installApk runs, so the listener sees
                // -1 ahead of the installer.
                val msg = mHandler.obtainMessage(MSG_DOWNLOAD_NOTIFY, APK_REQUEST_COMPLETE)
                mHandler.sendMessage(msg)

                mIsApkDownloading = false

                // 下载完成开始安装新版本程序
                AppUpgradeUtil.installApk(context, file.absolutePath, applocationID)
            }

            override fun onDownloading(progress: Int) {
                // 每间隔200ms 发送一次进度.
                val currentTimeMillis = System.currentTimeMillis()
                // The check is strictly greater than INTERVAL. For example, callbacks arriving 150
                // ms and 250 ms after the last send: only the 250 ms one is forwarded.
                if ((currentTimeMillis - lastTimestamp) > INTERVAL) {
                    Log.i(TAG, "onDownloading, progress = ${progress}")

                    val msg = mHandler.obtainMessage(MSG_DOWNLOAD_NOTIFY, progress)
                    mHandler.sendMessage(msg)
                    lastTimestamp = currentTimeMillis
                }
            }

            override fun onDownloadFailed(e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "onDownloadFailed, e = ${e.message}")
                val msg = mHandler.obtainMessage(MSG_DOWNLOAD_NOTIFY, APK_REQUEST_ERROR)
                mHandler.sendMessage(msg)

                mIsApkDownloading = false
            }
        })
    }

    /**
     * @param url apk文件下载地址
     * @param dir 下载文件存放目录
     * @param fileName 下载文件名
     * @param listener OnDownloadListener监听文件下载状态
     * @param segmentSize 每次下载文件块大小(默认5mb)
     */
    suspend fun downloadFile(url: String,  dir: String, fileName: String, listener: OnDownloadListener, segmentSize: Long = 1024L * 1024 * 5) {
        totalSize = 0
        downloadedSize = 0
        try {
            totalSize = getContentLength(url)
            // A missing or zero Content-Length fails the download before anything on disk is
            // touched.
            if (totalSize <= 0) {
                listener.onDownloadFailed(IllegalStateException("lock file size"))
                return
            }

            val directory = File(dir)
            // Everything inside dir is deleted, including APKs of other versions, and the
            // directory is then recreated empty.
            if (directory.exists()) {
                val files = directory.listFiles()
                for (file in files) {
                    if (file.isDirectory) {
                        file.deleteRecursively()
                    } else {
                        file.delete()
                    }
                }
                directory.delete()
            }
            directory.mkdirs() // 创建存放apk文件的的文件夹

            val file = File(dir, fileName)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile() // 建立空文件

            val accessFile = RandomAccessFile(file, "rw") // rw 对这个文件可读可写
            // The file is preallocated to its full length so each segment can seek to its own
            // offset and write in place.
            accessFile.setLength(totalSize) // 设置文件大小
            accessFile.close()

            var start = 0L
            while (start < totalSize) {
                // end is inclusive, matching the Range header. For example, a 12,582,912-byte file
                // with 5 MB segments gives ranges 0-5242879, 5242880-10485759 and
                // 10485760-12582911.
                val end = minOf(start + segmentSize - 1, totalSize - 1)
                downloadSegment(url, start, end, file, listener)
                start = end + 1
            }
            // The 500 ms pause is longer than INTERVAL, so the final 100 always gets past the
            // throttle in onDownloading. delay makes this a suspend function that must run in a
            // coroutine.
            delay(500)
            listener.onDownloading(100)
            delay(1000)
            listener.onDownloadSuccess(file)

        } catch (e: Exception) {
            // Any exception becomes a single onDownloadFailed call, whether from parsing the
            // header, an HTTP error or I/O.
            e.printStackTrace()
            listener.onDownloadFailed(e)
        }
    }

    private fun downloadSegment(
        url: String,
        start: Long,
        end: Long,
        file: File,
        listener: OnDownloadListener,
    ) {
        val request = Request.Builder()
            .url(url)
            .addHeader("Range", "bytes=$start-$end")
            .build()

        // execute() blocks, so the caller's dispatcher must allow blocking network I/O. A null
        // response, meaning no client, skips the status check and then throws at the body check.
        ApkUpgradeUtil.getHttpClient()?.newCall(request)?.execute().use { response ->
            if (response != null && !response.isSuccessful) {
                throw IllegalStateException("request error, ${response.code}")
            }
            val responseBody = response?.body ?: throw IllegalStateException("response is null")

            val fileReader = ByteArray(2048)
            RandomAccessFile(file, "rw").use { accessFile ->
                accessFile.seek(start)
                responseBody.byteStream().use { inputStream ->
                    var bytesRead: Int
                    while (inputStream.read(fileReader).also { bytesRead = it } != -1) {
                        accessFile.write(fileReader, 0, bytesRead)
                        // The percentage comes from the running total across all segments. For
                        // example, 2,621,440 of 10,485,760 bytes gives 25.
                        synchronized(this) {
                            downloadedSize += bytesRead
                            listener.onDownloading(((downloadedSize * 100) / totalSize).toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when there is no client or no header. A non-numeric header throws
     * NumberFormatException, which downloadFile catches.
     */
    private fun getContentLength(url: String): Long {
        val request = Request.Builder()
            .url(url)
            .head()
            .build()

        ApkUpgradeUtil.getHttpClient()?.newCall(request)?.execute().use { response ->
            return response?.header("Content-Length")?.toLong() ?: -1
        }
    }
}
