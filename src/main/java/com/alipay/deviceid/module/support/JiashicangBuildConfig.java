/*
 * Release build constants with debugging off, plus fixed application ID and build type strings.
 */
package com.alipay.deviceid.module.support;

public final class JiashicangBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrelio.libs.android.jiashicang";
  public static final String BUILD_TYPE = "release";
}
