/*
 * Fixed release build constants: debugging off and one application identifier.
 */
package com.alipay.deviceid.module.support;

public final class HttpBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "samplecity.android.http.http";
  public static final String BUILD_TYPE = "release";
}
