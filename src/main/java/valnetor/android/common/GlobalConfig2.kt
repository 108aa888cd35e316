/*
 * Holds app-wide settings (alias, logo url, base, image, account and SSO urls, production and
 * debuggable flags, user agent) that are written in one editing pass and afterwards only read.
 * Callers hand a block to edit or configure, which runs it against ApplyingConfigEditor. That
 * editor assigns the private setters, and each setter goes through runChecked, which refuses any
 * write once initialized is set. Url settings are stored as pairs, and each public getter picks
 * one element of its pair according to isProduction.
 */
package valnetor.android.common

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import androidx.core.util.Consumer
import valnetor.android.util.AppContext
import valnetor.android.util.AppInfo
import valnetor.android.util.ScreenUtils
import java.net.URL

object GlobalConfig2 {

    /**
     * Thrown by runChecked and edit when a write is attempted after an edit pass has completed.
     */
    class GlobalConfigFinishedException :
        IllegalStateException("GlobalConfig is finally")

    /**
     * Set only at the end of edit; there is no path that clears it, so the settings can be edited
     * successfully only once per process.
     */
    private var initialized = false

    /**
     * Every private setter wraps its assignment in this guard, so validation and assignment are
     * skipped entirely after initialization.
     */
    private inline fun <T> runChecked(block: () -> T): T {
        if (initialized)
            throw GlobalConfigFinishedException()
        return block()
    }

    // appAlias

    @JvmStatic
    @get:JvmName("appAlias")
    var appAlias = "standardsmy"
        private set(value) = runChecked {
            // An empty alias is ignored and the previous value is kept, so the default survives
            // setAppAlias("").
            if (value.isNotEmpty()) field = value
        }

    // appLogoUrl

    @JvmStatic
    @get:JvmName("appLogoUrl")
    var appLogoUrl = ""
        private set(value) = runChecked {
            field = value
        }

    // baseAccountUrlPair

    private var baseAccountUrlPair = Pair("", "")
        set(value) = runChecked {
            // The default pair is never validated, so the url getters return an empty string until
            // a setter has run. The second url is checked only when it differs from the first, to
            // avoid validating the same string twice.
            validateBaseUrl(value.first)
            if (value.second != value.first) validateBaseUrl(value.second)
            field = value
        }

    /**
     * Returns the second element when isProduction is true and the first otherwise.
     */
    @JvmStatic
    @get:JvmName("baseAccountUrl")
    val baseAccountUrl: String
        get() = baseAccountUrlPair.run { if (isProduction) second else first }

    // baseImageUrlPair

    private var baseImageUrlPair = Pair("", "")
        set(value) = runChecked {
            validateBaseUrl(value.first)
            if (value.second != value.first) validateBaseUrl(value.second)
            field = value
        }

    @JvmStatic
    @get:JvmName("baseImageUrl")
    val baseImageUrl: String
        get() = baseImageUrlPair.run { if (isProduction) second else first }

    // baseUrlPair

    private var baseUrlPair = Pair("", "")
        set(value) = runChecked {
            validateBaseUrl(value.first)
            if (value.second != value.first) validateBaseUrl(value.second)
            field = value
        }

    @JvmStatic
    @get:JvmName("baseUrl")
    val baseUrl: String
        get() = baseUrlPair.run { if (isProduction) second else first }

    private fun validateBaseUrl(baseUrl: String) = baseUrl.apply {
        try {
            with(Uri.parse(baseUrl).normalizeScheme()) {
                check(scheme == "http" || scheme == "https") { "baseUrl 必须是 http 或 https 协议" }
                check(!host.isNullOrEmpty()) { "baseUrl 必须提供 host" }
                check(query == null && fragment == null) { "baseUrl 不能存在 query 和 fragment" }
                check(this@apply.last() == '/') { "baseUrl 必须以 / 结尾" }
            }
        } catch (thr: Throwable) {
            when (thr) {
                is IllegalStateException -> throw thr
                else -> throw IllegalArgumentException("baseUrl 非法", thr)
            }
        }
    }

    // ssoUrlPair

    private var ssoUrlPair = Pair("", "")
        set(value) = runChecked {
            validateSsoUrl(value.first)
            if (value.second != value.first) validateSsoUrl(value.second)
            field = value
        }

    @JvmStatic
    @get:JvmName("ssoUrl")
    val ssoUrl: String
        get() = ssoUrlPair.run { if (isProduction) second else first }

    /**
     * Only requires that java.net.URL accepts the string, for instance a known protocol; unlike
     * base urls, there is no scheme, query or trailing-slash rule.
     */
    private fun validateSsoUrl(ssoUrl: String) = ssoUrl.apply {
        try {
            URL(ssoUrl)
        } catch (thr: Throwable) {
            throw IllegalArgumentException("ssoUrl 非法", thr)
        }
    }

    // production

    private var production = true

    // true selects the second (dev) url of each pair
    @JvmStatic
    var isProduction: Boolean
        get() = production
        private set(value) = runChecked {
            production = value
        }

    // debuggable

    private var debuggable = checkDebuggable(AppContext)

    @JvmStatic
    var isDebuggable: Boolean
        get() = debuggable
        private set(value) = runChecked {
            debuggable = value
        }

    /**
     * Read once, when the object is first initialized, so AppContext must already hold the
     * application by then.
     */
    private fun checkDebuggable(appContext: AppContext): Boolean =
        appContext.run {
            application.applicationInfo.flags and
                    ApplicationInfo.FLAG_DEBUGGABLE != 0
        }

    // userAgent

    private val userAgentLazy = lazy {
        "Display/${ScreenUtils.getScreenSize(true).run { "${width}*$height" }}" +
                " smyapp/${appAlias}" +
                " ${appAlias}/${AppInfo.versionName}" +
                " Brand/${Build.MANUFACTURER}:${Build.MODEL}" +
                " OS/Android:${Build.VERSION.RELEASE}"
    }

    /**
     * The lazy value is built on the first read and then cached. It embeds appAlias as it stood at
     * that moment, so reading userAgent before setAppAlias freezes the default alias into it.
     */
    private val defaultUserAgent: String get() = userAgentLazy.value

    private var userAgentOverride: String = ""

    @JvmStatic
    @get:JvmName("userAgent")
    var userAgent: String
        get() = userAgentOverride.run { if (isNotEmpty()) this else defaultUserAgent }
        private set(value) = runChecked {
            userAgentOverride = value
        }

    open class ConfigEditor {
        open fun setAppAlias(appAlias: String): ConfigEditor = throw NotImplementedError("")

        open fun setAppLogoUrl(appLogoUrl: String): ConfigEditor = throw NotImplementedError("")

        @JvmOverloads
        open fun setBaseAccountUrl(pro: String, dev: String = pro): ConfigEditor =
            throw NotImplementedError("")

        @JvmOverloads
        open fun setBaseImageUrl(pro: String, dev: String = pro): ConfigEditor =
            throw NotImplementedError("")

        @JvmOverloads
        open fun setBaseUrl(pro: String, dev: String = pro): ConfigEditor =
            throw NotImplementedError("")

        open fun setDevelop(develop: Boolean): ConfigEditor = throw NotImplementedError("")

        open fun setEnabled(enabled: Boolean): ConfigEditor = throw NotImplementedError("")

        @JvmOverloads
        open fun setSSOUrl(pro: String, dev: String = pro): ConfigEditor =
            throw NotImplementedError("")

        open fun setUserAgent(userAgent: String?): ConfigEditor =
            throw NotImplementedError("")
    }

    private object ApplyingConfigEditor : ConfigEditor() {

        override fun setAppAlias(appAlias: String): ConfigEditor = apply {
            GlobalConfig2.appAlias = appAlias
        }

        override fun setAppLogoUrl(appLogoUrl: String): ConfigEditor = apply {
            GlobalConfig2.appLogoUrl = appLogoUrl
        }

        override fun setBaseAccountUrl(pro: String, dev: String): ConfigEditor = apply {
            baseAccountUrlPair = pro to dev
        }

        override fun setBaseImageUrl(pro: String, dev: String): ConfigEditor = apply {
            baseImageUrlPair = pro to dev
        }

        override fun setBaseUrl(pro: String, dev: String): ConfigEditor = apply {
            baseUrlPair = pro to dev
        }

        override fun setDevelop(develop: Boolean): ConfigEditor = apply {
            // Passes the flag straight into isProduction, which controls which element of every
            // url pair the getters return.
            GlobalConfig2.isProduction = develop
        }

        override fun setEnabled(enabled: Boolean): ConfigEditor = apply {
            GlobalConfig2.isDebuggable = enabled
        }

        override fun setSSOUrl(pro: String, dev: String): ConfigEditor = apply {
            ssoUrlPair = pro to dev
        }

        override fun setUserAgent(userAgent: String?): ConfigEditor = apply {
            // A null argument becomes "", which clears the override and restores the default user
            // agent.
            GlobalConfig2.userAgent = userAgent ?: ""
        }
    }

    /**
     * initialized is set only after the block returns. If a setter throws, for example on an
     * invalid url, the object stays editable, and values assigned before the failure remain in
     * place.
     */
    fun edit(block: ConfigEditor.() -> Unit) {
        if (initialized) throw GlobalConfigFinishedException()
        ApplyingConfigEditor.block()
        initialized = true
    }

    /**
     * Java entry point that forwards to edit through the androidx Consumer.
     */
    @JvmStatic
    fun configure(block: Consumer<in ConfigEditor>) {
        edit { block.accept(this) }
    }
}
