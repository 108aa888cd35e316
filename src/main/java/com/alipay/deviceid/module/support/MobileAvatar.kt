package com.alipay.deviceid.module.support

/** 某手机号在本机记下的头像：a 手机号，b 头像地址（没有时为空串）。 */
data class MobileAvatar(
    @JvmField val a: String,
    @JvmField val b: String?,
)
