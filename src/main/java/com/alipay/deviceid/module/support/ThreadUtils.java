/*
 * Reports whether the calling thread's Looper is the main Looper; a thread with no Looper gets
 * false.
 */
package com.alipay.deviceid.module.support;

import android.os.Looper;

public final class ThreadUtils {

  private static final boolean isOnMainLooper() {
    Looper looper = Looper.myLooper();

    return looper == Looper.getMainLooper();
  }

  public static final boolean isMainThread() {
    return isOnMainLooper();
  }
}
