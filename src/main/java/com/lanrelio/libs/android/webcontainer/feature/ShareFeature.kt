/*
 * Defines a sharing capability in which every entry point ends in the one abstract method,
 * shareWithOption, which an implementation must supply and which reports an Outcome through an
 * optional callback. The suspend variants turn that callback into a coroutine resume. The
 * deprecated string-based overloads build a LINK ShareConfig and convert the Outcome to a Boolean?
 * through resultToFlag. The nested types describe the payload: its content type, its scene, and
 * optional mini-program targets that are set after construction.
 */
package com.lanrelio.libs.android.webcontainer.feature

import com.lanrelio.libs.android.webcontainer.feature.WebResult.Failure
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Outcome
import com.lanrelio.libs.android.webcontainer.feature.WebResult.Success

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 分享能力
 */
interface ShareFeature : WebResult {

    /**
     * Passes a null option, which is the same path that share(config, callback) takes.
     */
    suspend fun shareAwait(config: ShareConfig): Outcome = shareWithOptionAwait(config, null)

    /**
     * The coroutine stays suspended until the implementation calls the callback. Only the first
     * resume takes effect. A second resume throws IllegalStateException, and runCatching swallows
     * it, so repeated callbacks are harmless.
     */
    suspend fun shareWithOptionAwait(config: ShareConfig, option: Int?): Outcome = suspendCoroutine { cont ->
        shareWithOption(config, option) {
            // 回调可能被重复调用，重复恢复时忽略异常
            runCatching { cont.resume(it) }
        }
    }

    /**
     * 异步调用分享，支持回调参数
     * @param config 分享的链接信息
     * @param callback (可以传null) 分享的回调结果
     */
    fun share(config: ShareConfig, callback: ((Outcome) -> Unit)?) {
        shareWithOption(config, null, callback)
    }

    /**
     * The callback may be null when the caller does not want a result. The option value reaches
     * this method unchanged, and every caller here passes null except shareWithOptionAwait.
     */
    fun shareWithOption(config: ShareConfig, option: Int?, callback: ((Outcome) -> Unit)?)

    /**进行分享 标题内容
     *@param title 标题
     *@param content 内容
     *@param imageUrl  图片路径
     *@param link 超链接
     */
    @Deprecated(
        "Use share(config, callback) instead.",
        ReplaceWith("share(ShareConfig(ShareType.LINK, title, content, imageUrl, link), callback)"),
        level = DeprecationLevel.ERROR
    )
    fun customShare(
        title: String,
        content: String,
        imageUrl: String,
        link: String,
        callback: ((Boolean?) -> Unit)? = null,
    ) {
        share(
            ShareConfig(ShareType.LINK, title, content, imageUrl, link),
            if (callback == null) null else { result: Outcome -> callback(resultToFlag(result)) }
        )
    }

    /**
     * 分享的内容结构
     *@param type 分享链接的类型
     *@param title 标题
     *@param content 内容
     *@param imageUrl  图片路径
     *@param link 超链接
     */
    class ShareConfig @JvmOverloads constructor(
        @JvmField val type: ShareType,
        @JvmField val title: String?,
        @JvmField val content: String?,
        @JvmField val imageUrl: String?,
        @JvmField val link: String?,
        @JvmField val scene: ShareScene = ShareScene.NORMAL,
    ) {
        /**
         * These four fields are not constructor parameters. They start as null and must be
         * assigned after the ShareConfig is built.
         */
        var miniProgram: MiniProgram? = null
        var secondaryMiniProgram: MiniProgram? = null
        var secondaryTitle: String? = null
        var secondaryContent: String? = null
    }

    class MiniProgram(
        @JvmField val appId: String,
        @JvmField val path: String?,
        @JvmField val versionType: VersionType = VersionType.RELEASE,
    ) {
        enum class VersionType {
            RELEASE,
            PREVIEW,
            TEST
        }
    }

    enum class ShareType {
        LINK,
        IMAGE,
        TEXT,
        MINI_PROGRAM
    }

    enum class ShareScene {
        NORMAL,
        SERVICE,
        UNDEFINE
    }

    @Deprecated(
        "Use share(config) instead.",
        ReplaceWith("share(ShareConfig(ShareType.LINK, title, content, imageUrl, link))"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Does exactly the same as shareLinkAwait below: it suspends until the share reports back,
     * then maps the Outcome to a flag.
     */
    suspend fun shareLinkAsync(title: String, content: String, imageUrl: String, link: String): Boolean? {
        return resultToFlag(shareAwait(ShareConfig(ShareType.LINK, title, content, imageUrl, link)))
    }

    @Deprecated(
        "Use share(config) instead.",
        ReplaceWith("share(ShareConfig(ShareType.LINK, title, content, imageUrl, link))"),
        level = DeprecationLevel.ERROR
    )
    suspend fun shareLinkAwait(title: String, content: String, imageUrl: String, link: String): Boolean? {
        return resultToFlag(shareAwait(ShareConfig(ShareType.LINK, title, content, imageUrl, link)))
    }

    @Deprecated(
        "Use share(config, callback) instead.",
        ReplaceWith("share(ShareConfig(ShareType.LINK, title, content, imageUrl, link), callback)"),
        level = DeprecationLevel.ERROR
    )
    fun share(title: String, content: String, imageUrl: String, link: String, callback: ((Boolean?) -> Unit)? = null) {
        share(
            ShareConfig(ShareType.LINK, title, content, imageUrl, link),
            if (callback == null) null else { result: Outcome -> callback(resultToFlag(result)) }
        )
    }

    companion object {
        /**
         * Success maps to true and Failure maps to false. Any other Outcome maps to null, so
         * callers of the Boolean? APIs cannot tell those results apart.
         */
        private fun resultToFlag(result: Outcome): Boolean? {
            return when (result) {
                is Success -> true
                is Failure -> false
                else -> null
            }
        }
    }
}
