/*
 * Release build constants with debugging disabled and a fixed application identifier.
 */
package com.alipay.deviceid.module.support;

public final class FunctionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "samplecity.android.util.functionforjava";
  public static final String BUILD_TYPE = "release";
}
