// Stands in for Aliyun's log SDK LogProducerCallback.
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
  void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
