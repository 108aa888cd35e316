/*
 * Build constants for a release build of a library, with debugging turned off and its package name
 * fixed.
 */
package com.alipay.deviceid.module.support;

public final class ActivityResultBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "valnetor.android.activity.result.legacy";
}
