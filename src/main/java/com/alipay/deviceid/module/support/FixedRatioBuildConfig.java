/*
 * Build-time constants for a release build: debugging is off, and the application ID and build
 * type are fixed strings.
 */
package com.alipay.deviceid.module.support;

public final class FixedRatioBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "valnetor.android.support.widget.fixedratioview";
  public static final String BUILD_TYPE = "release";
}
