/*
 * Receives progress values, size changes, completion and cancellation as separate events.
 */
package com.alipay.deviceid.module.support;

public interface ProgressListener {
    void onProgress(long progress);

    void onSizeChanged(long size);

    void onComplete();

    void onCancel();
}
