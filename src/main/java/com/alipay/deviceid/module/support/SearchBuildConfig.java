/*
 * Compile-time constants for a release build of the search module, with debugging off.
 */
package com.alipay.deviceid.module.support;

public final class SearchBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "demoapp.android.search";
  public static final String BUILD_TYPE = "release";
}
