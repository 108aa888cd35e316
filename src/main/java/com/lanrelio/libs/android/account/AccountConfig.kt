/*
 * Holds process-wide settings for the account library as a Kotlin object, and registers the silent
 * token check in UserTokenValidator when the object is first accessed. Callers set fields directly
 * or through configure, and releaseLocker forwards a timeout to BackgroundLocker.
 */
package com.lanrelio.libs.android.account

import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.HeaderProvider
import com.lanrelio.libs.android.account.preference.PreferenceCodec
import com.lanrelio.libs.android.account.preference.PreferenceFilter

/**
 * 账号管理库配置类
 *
 */
object AccountConfig {

    /**
     * Runs once, when the object is first touched, so the lifecycle callbacks are registered a
     * single time from here.
     */
    init {
        UserTokenValidator.register()
    }

    /** 启用 App 登录管理 */
    var isEnabled: Boolean = false

    var isReady: Boolean = false

    /** [retryLimit] 的取值范围 */
    @JvmField
    val pageRange = 3..9

    /** 可重试次数 */
    var retryLimit: Int = 4
        set(value) {
            // Values outside pageRange are clamped: 12 stores 9, 0 stores 3.
            field = value.coerceIn(pageRange)
        }

    /** 键值对解码器 */
    var preferenceStore: PreferenceCodec =
        PreferenceCodec.Companion.instance

    /** 用户信息存储过滤器 */
    var userStore: PreferenceFilter =
        PreferenceFilter.Companion.instance

    /** 请求头提供者 */
    var headerProvider: HeaderProvider =
        object : HeaderProvider {
            override fun headers(): Map<String, String> = emptyMap()
        }

    var tokenSupplier: () -> String = { "" }

    /** 配置 Account 设置 */
    @JvmStatic
    fun configure(editor: Consumer<AccountConfig>) {
        editor.accept(this)
    }

    @JvmStatic
    fun getInstance(): AccountConfig = AccountConfig

    @JvmOverloads
    fun releaseLocker(limit: Long? = null) {
        BackgroundLocker.setLockTimeout(limit)
    }

}
