/*
 * Build constants for a release build with debugging off and its own application ID.
 */
package com.alipay.deviceid.module.support;

public final class ActivityBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "valnetor.android.activity";
  public static final String BUILD_TYPE = "release";
}
