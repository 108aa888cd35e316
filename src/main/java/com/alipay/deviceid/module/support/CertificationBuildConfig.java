/*
 * Release build constants: debugging off and a fixed application identifier string.
 */
package com.alipay.deviceid.module.support;

public final class CertificationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.examplecorp.certification";
  public static final String BUILD_TYPE = "release";
}
