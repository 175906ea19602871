package com.cylatia.control.listeners;

import java.io.File;

/**
 * 下载监听器接口类，让外部知道下载的相关信息
 *
 */

public interface OnDownloadListener {

    //下载成功
    void onDownloadSuccess(File file);
    //正在下载中，进度
    void onDownloading(int progress);
    //下载失败
    void onDownloadFailed(Exception e);
}
