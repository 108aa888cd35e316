/*
 * Build constants for a release build of a router API library, with debugging off.
 */
package com.alipay.deviceid.module.support;

public final class RouterBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "valnetor.android.router.api";
}
