/*
 * Finds the ZBScanServiceProvider implementation through EasyRouter and caches it once found. When
 * none is registered it falls back to an implementation that returns null results. Both methods
 * hand back LiveData of a nullable ZBScanResultBean.
 */
package com.lanrelio.libs.android.scancode

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

interface ZBScanServiceProvider : ServiceProvider {

    fun scanFromFile(result: String): LiveData<ZBScanResultBean?>

    fun scanFromUrl(result: String): LiveData<ZBScanResultBean?>

    companion object {
        private var cachedProvider: ZBScanServiceProvider? = null

        @JvmStatic
        fun getProvider(): ZBScanServiceProvider {
            // A null lookup is stored as null, so the router is asked again on every call until an
            // implementation appears. EmptyImpl itself is never cached, and one of the two log
            // lines runs on each call.
            val provider =
                cachedProvider ?: EasyRouter.getService(ZBScanServiceProvider::class.java)
                    .also { cachedProvider = it }

            return provider?.also {
                LogUtils.info("找到实现类 -> $it")
            } ?: EmptyImpl.also {
                LogUtils.info("找不到实现类，将使用默认实现")
            }
        }
    }

    private object EmptyImpl : ZBScanServiceProvider {

        override fun scanFromFile(result: String): LiveData<ZBScanResultBean?> {
            // Each call builds a fresh LiveData and passes null to q, so callers still get an
            // object to observe when no implementation is registered.
            return MutableValueLiveData<ZBScanResultBean?>().apply { q(null) }
        }

        override fun scanFromUrl(result: String): LiveData<ZBScanResultBean?> {
            return MutableValueLiveData<ZBScanResultBean?>().apply { q(null) }
        }

    }

}
