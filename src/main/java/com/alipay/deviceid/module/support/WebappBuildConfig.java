/*
 * Fixed constants for a release, non-debug build: the debug flag, the application id and the build
 * type.
 */
package com.alipay.deviceid.module.support;

public final class WebappBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrelio.libs.android.webcontainer.webapp";
  public static final String BUILD_TYPE = "release";
}
