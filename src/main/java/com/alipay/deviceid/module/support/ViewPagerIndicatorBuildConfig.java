/*
 * Fixed build constants for a library module: release build type with DEBUG parsed to false.
 */
package com.alipay.deviceid.module.support;

public final class ViewPagerIndicatorBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "valnetor.android.widget.viewpagerindicator.legacy";
  public static final String BUILD_TYPE = "release";
}
