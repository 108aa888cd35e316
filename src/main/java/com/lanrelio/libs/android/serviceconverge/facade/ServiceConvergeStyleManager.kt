/*
 * Locates the ServiceConvergeStyleManager implementation through EasyRouter and caches it in a
 * companion field; when none is found, it logs a message and returns EmptyImpl.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import com.alipay.deviceid.module.support.EasyRouter
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils

interface ServiceConvergeStyleManager : ServiceProvider {
    fun createStyle(): ServiceConvergeAdapter

    companion object {
        private var cachedManager: ServiceConvergeStyleManager? = null

        @JvmStatic
        fun getManager(): ServiceConvergeStyleManager {
            // A null lookup result is not cached, so each later call queries the router again
            // until an implementation is found.
            val cache = cachedManager ?: EasyRouter.getService(ServiceConvergeStyleManager::class.java).also {
                cachedManager = it
            }
            if (cache != null) {
                if (Logger.isEnabled()) {
                    LogUtils.println(4, "", "找到实现类 -> $cache", null)
                }
                return cache
            }
            Logger.log("找不到实现类，将使用默认实现")
            return EmptyImpl
        }
    }
}
