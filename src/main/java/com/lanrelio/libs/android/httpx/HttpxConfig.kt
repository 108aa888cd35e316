/*
 * Holds process-wide HTTP settings: the header signing mode, the login service and a registry of
 * public key providers looked up by key name. The setters return the same object so calls can be
 * chained, and edit lets Java code run several setters in one lambda and returns whatever that
 * lambda returns.
 */
package com.lanrelio.libs.android.httpx

import androidx.arch.core.util.Function
import com.alipay.deviceid.module.support.UserLoginService
import com.lanrelio.libs.android.httpx.bean.HeadSignModeEnum
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler.PublicKeyProvider
import valnetor.android.logger.Logger

/**
 * Httpx 配置.
 */
object HttpxConfig {
    private const val PREFERENCES_NAME = "HttpxPreferences"
    /**
     * Volatile, so a service set on one thread is visible to requests running on other threads.
     */
    @Volatile
    var userLoginService: UserLoginService? = null
        private set

    private val providers = HashMap<String, PublicKeyProvider>()

    /**
     * 计算请求头签名的模式.
     */
    var signMode: HeadSignModeEnum = HeadSignModeEnum.MD5
        private set

    @JvmStatic
    @Suppress("unused")
    fun edit(editor: Function<HttpxConfig, Void>): Void? = editor.apply(this)

    /**
     * Stores the provider under its keyName and replaces any provider already registered under
     * that name; returns the replaced provider, or null if there was none.
     */
    @Suppress("unused")
    fun registerProvider(provider: PublicKeyProvider): PublicKeyProvider? =
        providers.put(provider.keyName, provider)

    /**
     * Never returns null: an unregistered name gets a fallback that logs a warning and completes
     * with (null, null).
     */
    @Suppress("unused")
    fun getProvider(keyName: String): PublicKeyProvider =
        providers[keyName] ?: UnknownPublicKeyProvider(keyName)

    @Suppress("unused")
    fun setSignMode(accountHeadSignMode: HeadSignModeEnum): HttpxConfig {
        signMode = accountHeadSignMode
        return this
    }

    @Suppress("unused")
    fun setUserLoginService(iUserLoginService: UserLoginService): HttpxConfig {
        this.userLoginService = iUserLoginService
        return this
    }

    private class UnknownPublicKeyProvider(override val keyName: String) : PublicKeyProvider {
        override fun getPublicKey(onCompleted: (publicKey: String?, expireTime: Long?) -> Unit) {
            Logger.warnWithTag(PREFERENCES_NAME, "此 PublicKeyProvider 无效：keyName=$keyName")
            onCompleted.invoke(null, null)
        }

    }
}
