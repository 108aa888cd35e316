package com.alipay.deviceid.module.support

/**
 * 当前账号的本机安全设置：a 是否开启指纹解锁，b 手势密码（编码后），c 是否已展示过安全设置向导；
 * d 表示是否已设置手势密码，e 表示是否设有任一解锁方式。
 */
data class AccountSecuritySettings(
    @JvmField val a: Boolean,
    @JvmField val b: String?,
    @JvmField val c: Boolean,
) {
    @JvmField
    val d: Boolean = b != null

    @JvmField
    val e: Boolean = a || d
}
