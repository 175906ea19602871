/*
 * Handler callback that forwards each message to CheckVersionUtil.handleDownloadMessage and
 * returns its handled flag.
 */
package com.cylatia.control.upgrade;

import android.os.Handler;
import android.os.Message;

/**
 * 升级信息处理
 *
 */

public final class UpgradeMessageHandler implements Handler.Callback {

  @Override
  public final boolean handleMessage(final Message msg) {
    return CheckVersionUtil.handleDownloadMessage(msg);
  }
}
