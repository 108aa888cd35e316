package com.alipay.deviceid.module.support;

/**
 * The build configuration for the percent padding view module.
 */
public final class PercentPaddingBuildInfo {
  /**
   * The package name of the percent padding view module.
   */
  public static final String APPLICATION_ID = "valnetor.android.support.widget.percentpaddingview";

  /**
   * The build type of the percent padding view module.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;
}
