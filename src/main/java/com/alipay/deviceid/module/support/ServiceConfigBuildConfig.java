/*
 * Release build constants with debugging off, naming this module's application ID and build type.
 */
package com.alipay.deviceid.module.support;

public final class ServiceConfigBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrelio.libs.android.webcontainer.feature.impl.serviceconfig";
  public static final String BUILD_TYPE = "release";
}
