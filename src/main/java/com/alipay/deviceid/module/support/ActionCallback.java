/*
 * Single-method callback that receives one ZXing ResultPoint per onAction call.
 */
package com.alipay.deviceid.module.support;

public interface ActionCallback {

    void onAction(com.google.zxing.ResultPoint action);
}
