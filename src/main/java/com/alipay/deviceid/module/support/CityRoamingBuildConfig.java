/*
 * Fixed build constants for a library module: release build type, DEBUG parsed to false.
 */
package com.alipay.deviceid.module.support;

public final class CityRoamingBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.lanrelio.libs.android.cityroaming";
  public static final String BUILD_TYPE = "release";
}
