/*
 * Holds the share module's global settings in a singleton whose properties anyone can read but
 * only the private ConfigSetter builder can write, reached through edit or the Java-facing
 * configure. Several values are stored as pairs, and their getters pick one element on each call
 * from GlobalConfigFacade.isDevelopEnv. Changing that flag therefore changes the returned key,
 * secret or base URL without reconfiguring.
 */
package com.lanrelio.libs.android

import com.alipay.deviceid.module.support.DataCallback
import com.lanrelio.libs.android.support.GlobalConfigFacade
import java.net.URI

object ShareModuleConfig {
    /**
     * Returns GlobalConfigFacade.isDevelopEnv; each pair getter below returns the second element
     * when that flag is true and the first when it is false.
     */
    private fun isProduction() = GlobalConfigFacade.isDevelopEnv

    // first: production value, second: development value
    private var baseShareUrlPair = Pair("", "")

    @JvmStatic
    @get:JvmName("baseShareUrl")
    val baseShareUrl get() = if (isProduction()) baseShareUrlPair.second else baseShareUrlPair.first

    const val TYPE_LINK = "link" //链接
    const val TYPE_IMAGE = "image" //图片
    const val TYPE_TEXT = "text" //文本
    const val TYPE_MINI_PROGRAM = "miniProgram" //小程序


    @JvmStatic
    val INSTANCE: ShareModuleConfig get() = this

    /**
     * Null until set; the private setter means only code inside this object, which here is
     * ConfigSetter, can assign it. setConfigInfo stores the caller's own instance, whose fields
     * are public mutable vars.
     */
    @JvmStatic
    var configInfo: ConfigInfo? = null
        private set

    @JvmStatic
    var cityCode: String? = null
        private set

    @JvmStatic
    var fileAuthorities: String? = null
        private set

    @JvmStatic
    var schemaCode: String? = null
        private set

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    var pkgName: String? = null
        private set

    @JvmStatic
    var webService: String? = null
        private set

    private var umAppKeyPair = Pair("", "")

    @JvmStatic
    @get:JvmName("umAppKey")
    val umAppKey get() = if (isProduction()) umAppKeyPair.second else umAppKeyPair.first

    private var umSecretPair = Pair("", "")

    @JvmStatic
    @get:JvmName("umSecret")
    val umSecret get() = if (isProduction()) umSecretPair.second else umSecretPair.first

    /**
     * Both entries are validated before the pair is replaced, so a rejected value leaves the
     * previous pair in place; the second check is skipped when it is the same string as the first.
     */
    private fun setBaseShareUrl(value: Pair<String, String>) {
        validateBaseUrl(value.first)
        if (value.second != value.first) validateBaseUrl(value.second)
        baseShareUrlPair = value
    }

    /**
     * Returns the input unchanged if it passes. A relative value has a null scheme and fails the
     * scheme check. An https address whose path lacks a trailing slash fails the last check, and
     * one with a query part fails the second.
     */
    private fun validateBaseUrl(baseUrl: String): String {
        try {
            val uri = URI.create(baseUrl)
            if (!uri.scheme.equals("http", ignoreCase = true) && !uri.scheme.equals(
                    "https",
                    ignoreCase = true
                )
            )
                throw IllegalStateException("baseUrl 必须是 http 或 https 协议")
            if (uri.query != null || uri.fragment != null) throw IllegalStateException("baseUrl 不能存在 query 和 fragment")
            if (baseUrl.last() != '/') throw IllegalStateException("baseUrl 必须以 / 结尾")
            return baseUrl
        } catch (e: Throwable) {
            if (e is IllegalStateException) throw e
            else throw IllegalArgumentException("baseUrl 非法", e)
        }
    }

    private var configured = false

    data class ConfigInfo(
        @JvmField var umAppKey: String? = "",
        @JvmField var qqAppId: String? = "",
        @JvmField var qqAppKey: String? = "",
        @JvmField var weixinAppSecret: String? = "",
        @JvmField var weixinAppId: String? = "",
        @JvmField var sinaWeiboAppSecret: String? = "",
        @JvmField var sinaWeiboAppKey: String? = "",
        @JvmField var sinaRedirectUrl: String? = ""
    )

    // Base builder; the working implementation is ConfigSetter
    open class Builder {
        open fun setConfigInfo(configInfo: ConfigInfo): Builder = throw NotImplementedError("")

        open fun setCityCode(cityCode: String): Builder = throw NotImplementedError("")

        open fun setSchemaCode(schemaCode: String): Builder = throw NotImplementedError("")

        open fun setAppId(appId: String): Builder = throw NotImplementedError("")

        open fun setPkgName(pkgname: String): Builder = throw NotImplementedError("")

        open fun setWebService(isWebService: String): Builder = throw NotImplementedError("")

        open fun setFileAuthorities(fileAuthorities: String): Builder = throw NotImplementedError("")

        /**
         * JvmOverloads adds a one-argument Java overload where dev defaults to pro, so setUmAppKey
         * with a single key stores that key in both slots.
         */
        @JvmOverloads
        open fun setUmAppKey(pro: String, dev: String = pro): Builder = throw NotImplementedError("")

        @JvmOverloads
        open fun setUmSecret(pro: String, dev: String = pro): Builder = throw NotImplementedError("")

        @JvmOverloads
        open fun setBaseShareUrl(pro: String, dev: String = pro): Builder = throw NotImplementedError("")
    }

    class ConfigFinalException : IllegalStateException("ShareModuleConfig is finally!")

    /**
     * Each override writes straight into ShareModuleConfig and returns this same object through
     * apply, so calls chain; values persist across edits and later edits overwrite them.
     */
    private object ConfigSetter : Builder() {
        override fun setConfigInfo(configInfo: ConfigInfo): Builder =
            apply { ShareModuleConfig.configInfo = configInfo }

        override fun setCityCode(cityCode: String): Builder = apply { ShareModuleConfig.cityCode = cityCode }

        override fun setSchemaCode(schemaCode: String): Builder = apply { ShareModuleConfig.schemaCode = schemaCode }

        override fun setAppId(appId: String): Builder = apply { ShareModuleConfig.appId = appId }

        override fun setPkgName(pkgname: String): Builder = apply { ShareModuleConfig.pkgName = pkgname }

        override fun setWebService(isWebService: String): Builder = apply { ShareModuleConfig.webService = isWebService }

        override fun setFileAuthorities(fileAuthorities: String): Builder =
            apply { ShareModuleConfig.fileAuthorities = fileAuthorities }

        override fun setUmAppKey(pro: String, dev: String): Builder =
            apply { ShareModuleConfig.umAppKeyPair = pro to dev }

        override fun setUmSecret(pro: String, dev: String): Builder =
            apply { ShareModuleConfig.umSecretPair = pro to dev }

        /**
         * Goes through the validating setter, so an invalid URL throws out of the caller's block.
         */
        override fun setBaseShareUrl(pro: String, dev: String): Builder =
            apply { ShareModuleConfig.setBaseShareUrl(pro to dev) }
    }

    @JvmStatic
    fun configure(block: DataCallback<in Builder>) {
        // Java-facing form of edit: the callback receives ConfigSetter typed as Builder.
        edit { block.invoke(this) }
    }

    /**
     * Runs the block with ConfigSetter as receiver. If the block throws, setters that ran before
     * the failure keep their values and configured stays unchanged.
     */
    fun edit(block: Builder.() -> Unit) {
        ConfigSetter.block()
        configured = true
    }
}
