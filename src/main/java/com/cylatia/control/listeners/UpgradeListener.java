/*
 * Callback for reporting version-check messages and download progress.
 */
package com.cylatia.control.listeners;

/**
 * 升级回调
 *
 */

public interface UpgradeListener {

    void notifyCheckVersion(String msg);

    void notifyDownloadProgress(int progress);

}
