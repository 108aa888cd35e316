/*
 * Fixed build constants for a library module: release build type, DEBUG false.
 */
package com.alipay.deviceid.module.support;

public final class LottieBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.airbnb.lottie";
  public static final String BUILD_TYPE = "release";
}
