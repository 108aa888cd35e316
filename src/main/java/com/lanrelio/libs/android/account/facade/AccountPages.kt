/*
 * Defines the login and verification page operations as a service located through EasyRouter.
 * Several no-argument methods are defaults that forward to a parameterized one, so an
 * implementation supplies only the parameterized versions. locate caches a found implementation
 * and otherwise returns EmptyImpl.
 */
package com.lanrelio.libs.android.account.facade

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.EasyRouter
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.support.router.api.ServiceProvider
import com.lanrelio.libs.android.support.utils.LogUtils

interface AccountPages : ServiceProvider {

    fun observeVerified(): LiveData<Boolean>

    /**
     * observeLoginFlag() is observeLoginFlag(false), observeFlagged() is observeFlag(true), and
     * observeVisible() is navigateLogin(false).
     */
    fun observeLoginFlag(): LiveData<Boolean> = observeLoginFlag(false)

    fun observeLoginFlag(flag: Boolean): LiveData<Boolean>

    fun observeFlagged(): LiveData<Boolean> = observeFlag(true)

    fun observeFlag(flag: Boolean): LiveData<Boolean>

    fun observeRefreshing(): LiveData<Boolean>

    fun showError(error: String?)

    fun observeVisible(): LiveData<Boolean> = navigateLogin(false)

    fun reset()

    fun navigateLogin(replace: Boolean): LiveData<Boolean>

    fun dismissDialogs()

    companion object {

        private var cached: AccountPages? = null

        /** 定位实现类，找不到时使用默认实现 */
        @JvmStatic
        fun locate(): AccountPages =
            (cached ?: EasyRouter.getService(AccountPages::class.java).also { cached = it })?.also {
                LogUtils.info("找到实现类 -> $it")
            } ?: EmptyImpl.also {
                LogUtils.info("找不到实现类，将使用默认实现")
            }

    }

    /**
     * Used when no implementation is registered. Every LiveData method builds a new
     * MutableValueLiveData on each call, so no two calls share one, and showError, reset and
     * dismissDialogs do nothing.
     */
    private object EmptyImpl : AccountPages {

        override fun observeVerified(): LiveData<Boolean> {
            return MutableValueLiveData<Boolean>().apply { q(false) }
        }

        override fun observeLoginFlag(flag: Boolean): LiveData<Boolean> {
            return MutableValueLiveData<Boolean>().apply { q(false) }
        }

        override fun observeFlag(flag: Boolean): LiveData<Boolean> {
            return MutableValueLiveData<Boolean>().apply { q(false) }
        }

        override fun observeRefreshing(): LiveData<Boolean> {
            return MutableValueLiveData<Boolean>().apply { q(false) }
        }

        override fun showError(error: String?) {
            // nothing
        }

        override fun reset() {
            // nothing
        }

        override fun navigateLogin(replace: Boolean): LiveData<Boolean> {
            return MutableValueLiveData<Boolean>().apply { q(false) }
        }

        override fun dismissDialogs() {
            // nothing
        }

    }

}
