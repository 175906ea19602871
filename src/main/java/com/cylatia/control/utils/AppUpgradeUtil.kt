/*
 * Starts the system installer for an APK on disk by sending an ACTION_VIEW intent, using a
 * FileProvider content URI from Android N on and a plain file URI before that.
 */
package com.cylatia.control.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

/**
 * 应用升级安装工具类
 */

object AppUpgradeUtil {

    private val TAG = "AppUpgradeUtil"

    /**
     * The authority is applocationID plus ".fileProvider", so it has to match a FileProvider
     * declared for the app.
     */
    fun installApk(context: Context, path: String, applocationID: String) {

        Log.i(TAG, "installApk, path = $path")
        val file = File(path)
        // A missing file returns silently without starting anything.
        if (!file.exists()) {
            return
        }
        val install = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a non-Activity context start the installer.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过 FileProvider 生成 content:// 地址，文件不在已配置的根目录下时抛出 IllegalArgumentException
            val apkUri = FileProvider.getUriForFile(context, "$applocationID.fileProvider", file)
            install.setDataAndType(apkUri, "application/vnd.android.package-archive")
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            install.setDataAndType(
                Uri.parse("file://$file"),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(install)
    }
}
