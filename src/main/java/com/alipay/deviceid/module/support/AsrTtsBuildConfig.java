/*
 * Compile-time build constants: debugging off, a release build type and a fixed application
 * identifier.
 */
package com.alipay.deviceid.module.support;

public final class AsrTtsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.examplecorp.libs.android.webcontainer.feature.impl.asrtts";
  public static final String BUILD_TYPE = "release";
}
