/*
 * Sealed config model; its one subtype holds a mutable app key.
 */
package com.alipay.deviceid.module.support

// --- 类型化配置模型 ---
sealed class AppConfig {
    class AppKeyConfig(var appKey: String) : AppConfig()
}
