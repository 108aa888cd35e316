/*
 * Takes a share request from the web container and opens the native share panel. shareWithOption
 * stops with a Failure for the optional callback if the enable gate is off or no FragmentActivity
 * is on top. Otherwise it builds the link, maps the request's type, mini-program fields and scene
 * into a ShareConfig and a ShareModuleConfig web-service setting, then opens the panel. Each panel
 * outcome of error, cancel or success becomes one WebResult, with a toast on error and success.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.share

import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.apiservice.bean.ShareConfig
import com.lanrelio.libs.android.apiservice.bean.ShareWebService
import com.lanrelio.libs.android.utils.ShareHelper
import com.lanrelio.libs.android.webcontainer.feature.ShareFeature
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import valnetor.android.util.AppContext
import valnetor.android.util.toast.ToastUtil

internal object ShareFeatureImpl : ShareFeature {
    /**
     * Read on every call; while it is null, sharing counts as enabled.
     */
    var shareEnabledProvider: (() -> Boolean)? = null

    override fun shareWithOption(config: ShareFeature.ShareConfig, channel: Int?, callback: ((WebResult.Outcome) -> Unit)?) {
        val enabled = shareEnabledProvider?.invoke() ?: true
        if (!enabled) {
            callback?.invoke(WebResult.Failure("暂时不能使用分享功能"))
            return
        }
        // The safe cast gives null both when no activity is on top and when the top one is not a
        // FragmentActivity, and both cases are reported as the same failure.
        val activity = AppContext.getTopActivity() as? FragmentActivity
        if (activity == null) {
            callback?.invoke(WebResult.Failure("环境异常"))
            return
        }

        // A null link starts as an empty builder, so the link passed on below is never null.
        val dest = StringBuilder((config.link ?: "").orEmpty())
        val isTextImageOrMiniProgram = config.type == ShareFeature.ShareType.IMAGE ||
                config.type == ShareFeature.ShareType.TEXT ||
                config.type == ShareFeature.ShareType.MINI_PROGRAM
        // Text, image and mini-program shares never get a channel appended to the link and always
        // count as having one; only links go through appendShareLinkPrefix, which may edit dest.
        val hasChannel = if (isTextImageOrMiniProgram) true else ShareHelper.appendShareLinkPrefix(dest, channel)

        val request0 = ShareConfig(
            title = config.title,
            text = config.content,
            imageUrl = config.imageUrl.orEmpty(),
            link = dest.toString(),
            shareType = when (config.type) {
                ShareFeature.ShareType.LINK -> "link"
                ShareFeature.ShareType.IMAGE -> "image"
                ShareFeature.ShareType.TEXT -> "text"
                ShareFeature.ShareType.MINI_PROGRAM -> "miniProgram"
            },
            miniProgramTitle = config.secondaryTitle,
            miniProgramImageUrl = config.secondaryContent,
            wxMiniProgramAppID = config.miniProgram?.appId,
            wxPagePath = config.miniProgram?.path,
            wxVersionType = when (config.miniProgram?.versionType) {
                // A missing mini-program or a missing version type falls back to "release".
                ShareFeature.MiniProgram.VersionType.RELEASE, null -> "release"
                ShareFeature.MiniProgram.VersionType.TEST -> "test"
                ShareFeature.MiniProgram.VersionType.PREVIEW -> "preview"
            },
            qqMiniProgramAppID = config.secondaryMiniProgram?.appId,
            qqPagePath = config.secondaryMiniProgram?.path
        )

        // Scene mapping: NORMAL uses ISWEBJS, SERVICE uses ISWEB and UNDEFINE uses ISNATIVE. The
        // category is written before the helper is created below.
        ShareModuleConfig.configure { editor ->
            val service = when (config.scene) {
                ShareFeature.ShareScene.NORMAL -> ShareWebService.ISWEBJS
                ShareFeature.ShareScene.SERVICE -> ShareWebService.ISWEB
                ShareFeature.ShareScene.UNDEFINE -> ShareWebService.ISNATIVE
            }
            editor.setWebService(service.category)
        }

        // All three callbacks are attached before showPanel opens the panel. Cancel reports Idle
        // instead of Failure and shows no toast.
        ShareHelper.createWithDefaults(request0, hasChannel)
            .setErrorCallback { _, _ ->
                callback?.invoke(WebResult.Failure("分享失败"))
                ToastUtil.showShort("分享失败")
            }
            .setCancelCallback {
                callback?.invoke(WebResult.Idle)
            }
            .setSuccessCallback {
                callback?.invoke(WebResult.Success("分享成功"))
                ToastUtil.showShort("分享成功")
            }
            .showPanel(activity)
    }
}
