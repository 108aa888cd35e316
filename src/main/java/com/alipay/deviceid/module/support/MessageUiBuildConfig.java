/*
 * Build constants for a release build of the message UI library, with debugging turned off.
 */
package com.alipay.deviceid.module.support;

public final class MessageUiBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.lanrelio.libs.android.message.ui";
}
