/*
 * Runs the app's startup permission flow in a fixed order: runtime camera and media or storage
 * permissions first, then on Android 8.0+ a one-time visit to the unknown-app-sources settings
 * page, and finally one onCompletePermission call on the registered listener. Both the runtime
 * request and the settings page finish asynchronously, so the host activity must forward its
 * onRequestPermissionsResult and onActivityResult calls here for the flow to continue. The
 * listener is kept in a singleton field, so only the most recently registered one is notified. A
 * denial shows a dialog instead of going on to the install-permission step.
 */
package com.cylatia.control.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cylatia.control.listeners.PermissionListener
import com.cylatia.control.utils.CommonSpUtil

object PermissionManager {
    private const val TAG = "PermissionManager"

    private const val REQUEST_CODE_PERMISSION = 10001
    private const val REQUEST_CODE_INSTALL_SETTING_UNKNOWN_APP = 10002

    /**
     * The list is chosen once, when the object is first loaded. Android 13+ gets the granular
     * media permissions and older versions get the external storage pair. Camera is in both lists.
     */
    private val REQUIRED_PERMISSIONS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,

                // Read image files stored on your device
                Manifest.permission.READ_MEDIA_IMAGES,

                // Read video files stored on your device
                Manifest.permission.READ_MEDIA_VIDEO,

                // Read audio files stored on your device
                Manifest.permission.READ_MEDIA_AUDIO,
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,

                // Allows an application to read from external storage
                Manifest.permission.READ_EXTERNAL_STORAGE,

                // Allows an application to write to external storage
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }

    private const val IS_CHECKED_APP_INSTALL_PERMISSION = "is_checked_app_install_permission"

    /**
     * Must be set before requestPermission, because completion is dropped silently while this is
     * null.
     */
    private var mPermissionListener: PermissionListener? = null

    fun setOnPermissionsListener(permissionListener: PermissionListener) {
        mPermissionListener = permissionListener
    }

    fun requestPermission(activity: AppCompatActivity) {
        Log.i(TAG, "requestPermission---")

        requestMediaPermissionsIfNeeded(activity)
    }

    /**
     * Only permissions that are not yet granted are requested. When everything is already granted,
     * no system prompt appears and the flow goes straight to the install-permission check.
     */
    private fun requestMediaPermissionsIfNeeded(activity: AppCompatActivity) {
        Log.i(TAG, "requestMediaPermissionsIfNeeded---")
        // Check if we need to request permissions
        val permissionsToRequest = mutableListOf<String>()

        for (permission in REQUIRED_PERMISSIONS) {
            // Collect the permissions that are not granted yet
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission)
            }
        }

        if (permissionsToRequest.isNotEmpty()) {
            // Request permissions
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                REQUEST_CODE_PERMISSION
            )
        } else {
            onMediaPermissionsGranted(activity)
        }
    }

    /**
     * Handles the result of the runtime permission request.
     *
     * @param requestCode The request code passed when requesting the permissions.
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     * which is either [PackageManager.PERMISSION_GRANTED]
     * or [PackageManager.PERMISSION_DENIED].
     */
    fun onRequestPermissionsResult(
        activity: AppCompatActivity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results carrying other request codes come from other requests made by the activity and
        // are left untouched.
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return
        }

        Log.i(TAG, "onRequestPermissionsResult---")

        // True when no entry is denied. An empty grantResults array, which the system can deliver
        // when a request is interrupted, also counts as all granted.
        val isAllGranted =
            grantResults.any { it != PackageManager.PERMISSION_GRANTED }.not()
        if (isAllGranted) {
            onPermissionsGranted(activity)
        } else {
            onPermissionsDenied(activity, permissions, grantResults)
        }
    }

    private fun onPermissionsDenied(activity: AppCompatActivity, permissions: Array<out String>, grantResults: IntArray?) {
        // Collect the names of the denied permissions
        Log.d(TAG, "onPermissionsDenied: $grantResults")
        if (grantResults != null) {
            // A set collapses every non-camera denial into one label. For example, denying CAMERA,
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO gives two labels, not three.
            val noAuthPermissions = mutableSetOf<String>()
            // Positions in grantResults line up with positions in permissions, since the system
            // passes both arrays as a pair.
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    val noAuthPermission = if (permissions[i] == Manifest.permission.CAMERA) {
                        "相机"
                    } else {
                        "文件夹"
                    }
                    noAuthPermissions.add(noAuthPermission)
                }
            }
            // On this path the install-permission check is skipped. Completion is left to the
            // dialog buttons: confirm calls completePermission and cancel finishes the activity.
            showAlertDialog(
                activity,
                "您未开启" + noAuthPermissions.joinToString(",") + "权限，可能导致部分功能无法正常使用！"
            )
        } else {
            completePermission()
        }
    }

    private fun onMediaPermissionsGranted(activity: AppCompatActivity) {
        onAppInstallPermissionCheck(activity)
    }


    private fun onPermissionsGranted(activity: Activity) {
        Log.i(TAG, "onPermissionsGranted")
        onAppInstallPermissionCheck(activity)
    }

    private fun onAppInstallPermissionCheck(activity: Activity) {
        Log.i(TAG, "onAppInstallPermissionCheck---")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Enabling slow whole-document drawing only takes effect before the first WebView is
            // created, so it is done here, early in startup.
            WebView.enableSlowWholeDocumentDraw()
        }

        Log.i(TAG, "onPermissionNext---")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 针对Android 8.0,需要申请允许安装应用APP的权限
            Log.i(TAG, "onPermissionNext, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O")
            // When the app may already install packages, or the saved flag shows the settings page
            // was offered before, control falls through to completePermission at once.
            if (activity.packageManager.canRequestPackageInstalls().not()) {
                val hasCheckedAppInstallPermission =
                    CommonSpUtil.getBoolean(IS_CHECKED_APP_INSTALL_PERMISSION, false)
                if (hasCheckedAppInstallPermission.not()) {
                    Log.i(TAG, "onPermissionNext, IS_CHECKED_APP_INSTALL_PERMISSION is true")
                    // 跳系统设置页面，打开允许安装应用
                    val packageUri: Uri = Uri.parse("package:" + activity.packageName)
                    val intent = Intent()
                    intent.data = packageUri
                    intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                    activity.startActivityForResult(
                        intent,
                        REQUEST_CODE_INSTALL_SETTING_UNKNOWN_APP
                    )
                    // The flag is saved before the user returns, so the settings page is offered
                    // at most once per install, even if the user leaves without granting.
                    CommonSpUtil.putBoolean(IS_CHECKED_APP_INSTALL_PERMISSION, true)
                    // Completion is left to onActivityResult once the settings page closes.
                    return
                }
            }
        } else {
            Log.i(TAG, "onPermissionNext, Build.VERSION.SDK_INT < Build.VERSION_CODES.O")
        }

        completePermission()
    }

    /**
     * resultCode and data are never read, so completion fires whether or not the user turned the
     * setting on.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The settings page answers RESULT_CANCELED on back navigation, granted or not.
        if (requestCode == REQUEST_CODE_INSTALL_SETTING_UNKNOWN_APP) {
            completePermission()
        }
    }

    private fun completePermission() {
        Log.i(TAG, "completePermission---")
        mPermissionListener?.onCompletePermission()
    }

    private fun showAlertDialog(activity: Activity, msg: String) {
        MaterialAlertDialogBuilder(activity)
            .setTitle("提示")
            .setMessage(msg)
            .setPositiveButton("确定") { dialogInterface, _ ->
                dialogInterface.dismiss()
                completePermission()
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.cancel()
                // This path finishes the host activity without calling the listener, so
                // onCompletePermission never fires.
                activity.finish()
            }
            .create()
            .show()
    }
}
