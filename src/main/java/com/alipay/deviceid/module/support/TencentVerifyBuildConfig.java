/*
 * Fixed build constants for a library module: release build type, DEBUG false.
 */
package com.alipay.deviceid.module.support;

public final class TencentVerifyBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "valnetor.android.support.sdk.tencent.verify";
  public static final String BUILD_TYPE = "release";
}
