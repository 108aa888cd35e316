package com.alipay.deviceid.module.support;

/**
 * The build configuration for the share module.
 */
public final class ShareBuildInfo {
  /**
   * The package name of the share module.
   */
  public static final String APPLICATION_ID = "com.lanrelio.libs.android.webcontainer.feature.impl.share";

  /**
   * The build type of the share module.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;
}
