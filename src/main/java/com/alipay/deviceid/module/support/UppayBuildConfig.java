/*
 * Fixed constants for a release, non-debug build: the debug flag, the application id and the build
 * type.
 */
package com.alipay.deviceid.module.support;

public final class UppayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrelio.libs.android.libuppay";
  public static final String BUILD_TYPE = "release";
}
