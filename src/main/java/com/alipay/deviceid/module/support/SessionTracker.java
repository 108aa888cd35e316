package com.alipay.deviceid.module.support;

import android.os.SystemClock;

/** Times the current page session: {@link #start()} on resume, {@link #getDuration()} in ms since. */
public final class SessionTracker {

  private static long startedAt = SystemClock.elapsedRealtime();

  private SessionTracker() {
  }

  public static void start() {
    startedAt = SystemClock.elapsedRealtime();
  }

  public static Long getDuration() {
    return SystemClock.elapsedRealtime() - startedAt;
  }
}
