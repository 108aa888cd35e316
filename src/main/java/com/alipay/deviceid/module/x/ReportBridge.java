/*
 * Declares two native static overloads named a: one takes a Context and ReportParams and returns a
 * ReportRequest, the other takes a ReportResult and returns a ReportOutcome.
 */
package com.alipay.deviceid.module.x;

import android.content.Context;

import com.alipay.deviceid.module.rpc.report.open.model.ReportRequest;
import com.alipay.deviceid.module.rpc.report.open.model.ReportResult;

public final class ReportBridge {
  static {
    // Runs once, when the class is initialized, so it completes before either native method can be
    // called.
    java2jni_do_not_delete_this.AccountViewModel.init();
  }

  public static native ReportRequest a(Context context, ReportParams reportParams);

  public static native ReportOutcome a(ReportResult reportResult);
}
