/*
 * Build constants for a release build of a data binding extension library, with debugging off.
 */
package com.alipay.deviceid.module.support;

public final class DataBindingKtxBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "androidx.databinding.ktx";
}
