/*
 * Exposes global configuration through a deprecated facade. Each getter reads GlobalConfig2
 * directly, while edit hands callers a Builder that forwards setters to a
 * GlobalConfig2.ConfigEditor. The base Builder throws NotImplementedError from every setter except
 * setApplication. Only the private BuilderImpl, created inside the block passed to
 * GlobalConfig2.edit, overrides them, so callers reach working setters only through edit. Two edit
 * overloads serve Kotlin lambdas and Java Consumer callers.
 */
package com.lanrelio.libs.android.support

import android.app.Application
import androidx.core.util.Consumer
import valnetor.android.common.GlobalConfig2

@Suppress("unused", "DeprecatedCallableAddReplaceWith")
@Deprecated(message = "包名变更",
    replaceWith = ReplaceWith("GlobalConfig", "valnetor.android.common.GlobalConfig"))
object GlobalConfigFacade {

    /**
     * Throws NotImplementedError with an empty message. The Nothing return type lets each setter stand as a single
     * call while declaring Builder.
     */
    private inline fun unsupported(): Nothing {
        throw NotImplementedError("")
    }

    @JvmStatic
    @get:JvmName("baseUrl")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.baseUrl", "valnetor.android.common.GlobalConfig.baseUrl"))
    val baseUrl: String
        get() = GlobalConfig2.baseUrl

    @JvmStatic
    @get:JvmName("baseImageUrl")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.baseImageUrl", "valnetor.android.common.GlobalConfig.baseImageUrl"))
    val baseImageUrl: String
        get() = GlobalConfig2.baseImageUrl

    @JvmStatic
    @get:JvmName("appLogoUrl")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.appLogoUrl", "valnetor.android.common.GlobalConfig.appLogoUrl"))
    val appLogoUrl: String
        get() = GlobalConfig2.appLogoUrl

    @JvmStatic
    @get:JvmName("baseAccountUrl")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.baseAccountUrl", "valnetor.android.common.GlobalConfig.baseAccountUrl"))
    val baseAccountUrl: String
        get() = GlobalConfig2.baseAccountUrl

    @JvmStatic
    @get:JvmName("appAlias")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.appAlias", "valnetor.android.common.GlobalConfig.appAlias"))
    val appAlias: String
        get() = GlobalConfig2.appAlias

    @JvmStatic
    @get:JvmName("userAgent")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.userAgent", "valnetor.android.common.GlobalConfig.userAgent"))
    val userAgent: String
        get() = GlobalConfig2.userAgent

    @JvmStatic
    @get:JvmName("ssoUrl")
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.ssoUrl", "valnetor.android.common.GlobalConfig.ssoUrl"))
    val ssoUrl: String
        get() = GlobalConfig2.ssoUrl

    @JvmStatic
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.isLogEnabled", "valnetor.android.common.GlobalConfig.isLogEnabled"))
    val isLogEnabled: Boolean
        get() = GlobalConfig2.isDebuggable

    @JvmStatic
    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.isDevelopEnv", "valnetor.android.common.GlobalConfig.isDevelopEnv"))
    val isDevelopEnv: Boolean
        get() = GlobalConfig2.isProduction

    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.edit(block)", "valnetor.android.common.GlobalConfig.edit(block)"))
    fun edit(block: (Builder) -> Unit) {
        // The ConfigEditor arrives as the block's receiver (this) and gets a fresh BuilderImpl
        // wrapper on every edit call.
        GlobalConfig2.edit { block(BuilderImpl(this)) }
    }

    @Deprecated("包名变更", replaceWith = ReplaceWith("GlobalConfig.edit(block)", "valnetor.android.common.GlobalConfig.edit(block)"))
    @JvmStatic
    fun edit(block: Consumer<in Builder>) {
        // Java-facing overload. Because the parameter is Consumer<in Builder>, a Consumer<Object>
        // is accepted too.
        GlobalConfig2.edit { block.accept(BuilderImpl(this)) }
    }

    // 基类的设置方法均不支持，实际设置由 BuilderImpl 转发
    @Deprecated("Deprecated")
    open class Builder {

        /**
         * Returns this without storing application, so existing chains keep working; this is the
         * one base setter that never throws.
         */
        @Deprecated("现在 AppContext 可以自动初始化了，不再需要调用此方法。")
        fun setApplication(application: Application): Builder = this

        open fun setAppAlias(appAlias: String): Builder = unsupported()

        open fun setAppLogoUrl(appLogoUrl: String): Builder = unsupported()

        @JvmOverloads
        open fun setBaseAccountUrl(pro: String, dev: String = pro): Builder = unsupported()

        @JvmOverloads
        open fun setBaseImageUrl(pro: String, dev: String = pro): Builder = unsupported()

        @JvmOverloads
        open fun setBaseUrl(pro: String, dev: String = pro): Builder = unsupported()

        open fun setDevelopEnv(develop: Boolean): Builder = unsupported()

        open fun setLogEnabled(enabled: Boolean): Builder = unsupported()

        @JvmOverloads
        open fun setSSOUrl(pro: String, dev: String = pro): Builder = unsupported()

        /**
         * The only setter that accepts null; BuilderImpl hands the value to the editor unchanged.
         */
        open fun setUserAgent(userAgent: String?): Builder = unsupported()
    }

    /**
     * Every override forwards to its matching ConfigEditor method and returns this for chaining.
     * The wrapper keeps no values itself, so all changes land in impl.
     */
    @Deprecated("Deprecated")
    private class BuilderImpl(private val impl: GlobalConfig2.ConfigEditor) : Builder() {

        override fun setAppAlias(appAlias: String): Builder {
            impl.setAppAlias(appAlias)
            return this
        }

        override fun setAppLogoUrl(appLogoUrl: String): Builder {
            impl.setAppLogoUrl(appLogoUrl)
            return this
        }

        /**
         * When a caller omits dev, it arrives already equal to pro, because overrides inherit the
         * base class's default values.
         */
        override fun setBaseAccountUrl(pro: String, dev: String): Builder {
            impl.setBaseAccountUrl(pro, dev)
            return this
        }

        override fun setBaseImageUrl(pro: String, dev: String): Builder {
            impl.setBaseImageUrl(pro, dev)
            return this
        }

        override fun setBaseUrl(pro: String, dev: String): Builder {
            impl.setBaseUrl(pro, dev)
            return this
        }

        override fun setDevelopEnv(develop: Boolean): Builder {
            // The editor's method is named setDevelop, not setDevelopEnv, so the names differ
            // across this boundary.
            impl.setDevelop(develop)
            return this
        }

        override fun setLogEnabled(enabled: Boolean): Builder {
            // Likewise, setLogEnabled maps to the editor's setEnabled.
            impl.setEnabled(enabled)
            return this
        }

        override fun setSSOUrl(pro: String, dev: String): Builder {
            impl.setSSOUrl(pro, dev)
            return this
        }

        /**
         * A null userAgent is forwarded as is; nothing here substitutes a default.
         */
        override fun setUserAgent(userAgent: String?): Builder {
            impl.setUserAgent(userAgent)
            return this
        }
    }

}
