package com.alipay.deviceid.module.support;

/**
 * The build configuration for the compose module.
 */
public final class ComposeBuildInfo {
  /**
   * The package name of the compose module.
   */
  public static final String APPLICATION_ID = "valnetor.android.main.compose";

  /**
   * The build type of the compose module.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;
}
