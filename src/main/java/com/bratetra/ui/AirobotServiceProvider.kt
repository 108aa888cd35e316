/*
 * Declares a deprecated router service through which the app supplies an AirobotLocation, plus a
 * companion accessor that resolves the implementation with EasyRouter. Callers use getProvider,
 * which returns the cached router implementation when there is one and otherwise logs and returns
 * a new EmptyImpl, so it never returns null.
 */
package com.bratetra.ui

import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.AirobotLocation
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

/**
 * AI机器人sdk面向app的实现接口
 */
@Deprecated("Use AiRobotConfig.getLocationFunction instead.")
interface AirobotServiceProvider: ServiceProvider {
    /**
     * The ReplaceWith expression moves callers to AiRobotConfig.getLocationFunction, passing
     * timeout, accuracy and requireAddress unchanged and keeping the nullable result through the
     * safe call.
     */
    @Deprecated(
        "Use AiRobotConfig.getLocationFunction instead.",
        ReplaceWith(
            "AiRobotConfig.getLocationFunction?.invoke(timeout, accuracy, requireAddress)",
            "com.lanrelio.mobile.ai.AiRobotConfig"
        )
    )
    suspend fun getLocation(timeout: Int, accuracy: Int?, requireAddress: Boolean): AirobotLocation?
    companion object {
        // Only an implementation found by the router is stored here. EmptyImpl is never cached, so
        // each miss builds a fresh EmptyImpl.
        private var provider: AirobotServiceProvider? = null
        @JvmStatic
        fun getProvider(): AirobotServiceProvider {
            // A found implementation is cached, but a null lookup leaves provider null, so
            // EasyRouter.getService runs again on every call until one is found.
            var temp = provider
            if (temp == null) {
                temp = EasyRouter.getService(AirobotServiceProvider::class.java)
                provider = temp
            }
            return if (temp == null) {
                LogUtils.info("找不到实现类，将使用默认实现")
                EmptyImpl()
            } else {
                LogUtils.info("找到实现类 -> $temp")
                temp
            }
        }
    }
    private class EmptyImpl : AirobotServiceProvider {
        override suspend fun getLocation(timeout: Int, accuracy: Int?, requireAddress: Boolean): AirobotLocation? {
            TODO("Not yet implemented")
        }

    }
}
