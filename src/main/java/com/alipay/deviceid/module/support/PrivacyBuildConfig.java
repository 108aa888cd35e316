package com.alipay.deviceid.module.support;

/**
 * 源模块构建配置
 */
public final class PrivacyBuildConfig {
    /** 源模块名称 */
    public static final String PACKAGE_NAME = "example.android.app.base.privacy";
    /** 源模块构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 源模块debug开关 */
    public static final boolean DEBUG = false;
}
