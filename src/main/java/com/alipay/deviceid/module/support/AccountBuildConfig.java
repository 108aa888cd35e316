/*
 * Compile-time constants for a release build of the account module, with debugging off.
 */
package com.alipay.deviceid.module.support;

public final class AccountBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.libs.android.account";
  public static final String BUILD_TYPE = "release";
}
