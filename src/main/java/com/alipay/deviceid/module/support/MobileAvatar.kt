package com.alipay.deviceid.module.support

/** 某手机号在本机记下的头像：手机号与头像地址（没有时为空串）。 */
data class MobileAvatar(
    @JvmField val mobile: String,
    @JvmField val avatar: String?,
)
