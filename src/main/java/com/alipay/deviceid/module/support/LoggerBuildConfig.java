/*
 * Fixed build constants for a library module: release build type, DEBUG false.
 */
package com.alipay.deviceid.module.support;

public final class LoggerBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "valnetor.android.logger";
  public static final String BUILD_TYPE = "release";
}
