package com.alipay.deviceid.module.support

/**
 * 本机上次登录的账号：用户 ID、头像地址与手机号（登录页据此回填用户名）。
 */
data class SavedAccount(
    @JvmField val userId: String,
    @JvmField val avatar: String?,
    @JvmField val mobile: String?,
)
