package com.alipay.deviceid.module.support;

/**
 * The build configuration for the databinding library.
 */
public final class DataBindingBuildInfo {
  /**
   * The package name of the library.
   */
  public static final String LIBRARY_PACKAGE_NAME = "androidx.databinding.library.baseAdapters";

  /**
   * The build type of the library.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Whether this is a debug build.
   */
  public static final boolean DEBUG = false;
}
