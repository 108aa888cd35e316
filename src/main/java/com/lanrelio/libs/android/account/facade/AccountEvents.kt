/*
 * Exposes an event stream through a service looked up with EasyRouter. When no service is found,
 * it falls back to a placeholder that returns a new ValueHolder2 on each call.
 */
package com.lanrelio.libs.android.account.facade

import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.ObservableData
import com.alipay.deviceid.module.support.ValueHolder2
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

interface AccountEvents : ServiceProvider {

    /** 监听事件 */
    fun observeEvents(): ObservableData<Unit>

    companion object {

        private var cached: AccountEvents? = null

        /** 定位实现类，找不到时使用默认实现 */
        @JvmStatic
        fun locate(): AccountEvents =
            (cached ?: EasyRouter.getService(AccountEvents::class.java).also { cached = it })?.also {
                LogUtils.info("找到实现类 -> $it")
            } ?: EmptyImpl.also {
                LogUtils.info("找不到实现类，将使用默认实现")
            }

    }

    private object EmptyImpl : AccountEvents {
        override fun observeEvents(): ObservableData<Unit> {
            return ValueHolder2<Unit>()
        }
    }

}
