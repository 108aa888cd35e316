/*
 * Passes a scan result string, read from an activity result's data intent, to a ScanLauncher
 * callback.
 */
package com.alipay.deviceid.module.support;

import android.content.Intent;

/**
 * 扫描结果回调交付者。
 */
public final class ScanResultDelivery {

  public static void deliverScanResult(ScanLauncher.Callback completeToAssign,
      ActivityResultData result) {
    Intent intent = result.data;
    // A missing data intent yields null, and a missing scan_result extra also yields null from
    // getStringExtra.
    if (intent == null) {
      completeToAssign.onScanResult(null);
    } else {
      String message = intent.getStringExtra("scan_result");
      completeToAssign.onScanResult(message);
    }
  }
}
