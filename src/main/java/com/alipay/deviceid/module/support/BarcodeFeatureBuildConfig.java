/*
 * Compile-time constants for a release build of the barcode web-container feature, with debugging
 * off.
 */
package com.alipay.deviceid.module.support;

public final class BarcodeFeatureBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.libs.android.webcontainer.feature.impl.barcode";
  public static final String BUILD_TYPE = "release";
}
