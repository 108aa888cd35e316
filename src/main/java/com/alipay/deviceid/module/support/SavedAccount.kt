package com.alipay.deviceid.module.support

/**
 * 本机上次登录的账号：a 用户 ID，b 头像地址，c 手机号（登录页据此回填用户名）。
 */
data class SavedAccount(
    @JvmField val a: String,
    @JvmField val b: String?,
    @JvmField val c: String?,
)
