package com.alipay.deviceid.module.support;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String API_NAMESPACE = "valnetor.android.sdk.alipay.alipaysdk.api";
  public static final String BUILD_TYPE = "release";
}
