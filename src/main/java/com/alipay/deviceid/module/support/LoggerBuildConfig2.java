/*
 * Release build constants with debugging disabled, plus application ID and build type strings.
 */
package com.alipay.deviceid.module.support;

public final class LoggerBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "valnetor.android.logger.internal";
  public static final String BUILD_TYPE = "release";
}
