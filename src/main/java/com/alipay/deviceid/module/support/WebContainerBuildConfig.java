/*
 * Compile-time constants for a release build of the web-container module, with debugging off.
 */
package com.alipay.deviceid.module.support;

public final class WebContainerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "demoapp.android.webcontainer";
  public static final String BUILD_TYPE = "release";
}
