/*
 * Runs one share of a ShareConfig to WeChat, WeChat Moments, QQ, Weibo or the clipboard through
 * the share SDK, either from the helper's own popup panel or for a channel the caller picks. Each
 * public entry point first calls prepareAndShare: it copies the config into fields, starts loading
 * per-channel short links in a coroutine, sets up the SDK and platform keys once per process and
 * starts fetching the cover bitmap with Glide. The chosen channel then goes through selectChannel
 * and shareByChannel, or a panel click, to shareWebLink, which builds the SDK ShareAction. SDK
 * results come back through umShareListener to the success, error and cancel callbacks that the
 * caller set with the chained setters.
 */
package com.lanrelio.libs.android.utils

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.DataCallback
import com.alipay.deviceid.module.support.BiCallback
import com.alipay.deviceid.module.support.ShareOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.handler.SinaSsoHandler
import com.umeng.socialize.handler.UMQQSsoHandler
import com.umeng.socialize.handler.UMWXHandler
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMQQMini
import com.umeng.socialize.media.UMWeb
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.ShareHelper as ShareServiceHolder
import com.lanrelio.libs.android.apiservice.bean.PageSetting
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum
import com.lanrelio.libs.android.apiservice.bean.ShareConfig
import com.lanrelio.libs.android.apiservice.bean.ShareKindEnum
import com.lanrelio.libs.android.apiservice.bean.SharePlatform
import com.lanrelio.libs.android.repository.ShareRepository
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.ui.permission.PermissionDialogs
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import com.lanrelio.libs.android.support.utils.AppInfoHelper
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.view.SharePopup
import java.net.URLEncoder
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Built only through createWithDefaults. customShare switches off short links, deep-link building
 * and share records, and makes shareWebLink pick the content kind from shareType.
 */
class ShareHelper private constructor(
    private val shareConfig: ShareConfig,
    internal val customShare: Boolean
) {


    /**
     * Short link for the copy channel, loaded in prepareAndShare or lazily by copyShortUrl; an
     * empty string means it has not been loaded yet.
     */
    private var shortUrl = "" //查看短地址
    /**
     * Each per-channel short link starts empty and is filled by loadShortUrl, either in the
     * prepareAndShare coroutine or just before that channel's share.
     */
    internal var weixinUrl = ""
    internal var weixinCircleUrl = ""
    internal var qqUrl = ""
    internal var weiboUrl = ""
    private var link: String? = "" // 链接地址
    private var imageUrl: String? = "" //图片地址
    /**
     * The link shareByChannel sends; selectChannel copies it from the matching per-channel field.
     */
    internal var channelUrl = "" //当前分享渠道短连接地址
    private var title: String? = "" //分享标题
    private var text: String? = ""// 分享描述
    private var shareType: String? = "" //分享类型
    private var code = ""
    /**
     * Reset to false at the start of prepareAndShare and set true only once SDK setup passes;
     * shareFromFragment and shareFromActivity stop when it stays false.
     */
    private var prepared = false
    /**
     * Filled by the Glide target whenever the download finishes, so a share that starts before
     * then uses imageUrl instead.
     */
    private var bitmap: Bitmap? = null // 图片
    /**
     * Set by selectChannel for the QQ, WeChat, Moments and Weibo channels. Being lateinit, reading
     * it before one of these has been selected throws UninitializedPropertyAccessException.
     */
    internal lateinit var share_media: SHARE_MEDIA
    private var shareOnClickListener: ShareOnClickListener? = null // 点击事件回调
    //分享成功回调(传什么分享平台去执行)
    private var successCallback:(SharePlatform)-> Unit = {}

    //分享错误回调(传什么分享平台去执行)
    private var errorCallback: (SharePlatform,Throwable)-> Unit = { _, _ -> }

    //分享取消回调(传什么分享平台去执行)
    private var cancelCallback: (SharePlatform)-> Unit = {}


    /**
     * Turns each SDK result for a SHARE_MEDIA into a SharePlatform via ShareUtils and calls
     * whichever callback was set last. onStart only logs.
     */
    private val umShareListener = object : UMShareListener {

        override fun onCancel(platform: SHARE_MEDIA) {
            cancelCallback(ShareUtils.toSharePlatform(platform))
            LogUtils.info("取消了", platform)

        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            errorCallback(ShareUtils.toSharePlatform(platform),t)
            LogUtils.error("失败了", t)
        }

        override fun onResult(platform: SHARE_MEDIA) {
            successCallback(ShareUtils.toSharePlatform(platform))
            LogUtils.info("成功了", platform)
        }

        override fun onStart(platform: SHARE_MEDIA) {
            LogUtils.info("分享开始", platform)
        }
    }

    /**
     * A MainScope, so every coroutine launched here starts on the main thread; each launch gets
     * its own exception handler.
     */
    internal val coroutineScope = MainScope() + CoroutineName("ShareUtil")
    /**
     * Made once per helper, bound to whatever activity is on top when the helper is built, and
     * dismissed after each SDK share call.
     */
    private  val sharePopup = SharePopup(AppFacade.getTopFragmentActivity())



    /**
     * The four checks are independent ifs, so at most one of them matches. A channel that matches
     * none, such as the copy channel, leaves channelUrl and share_media as they were.
     */
    private fun selectChannel(channel: Int) {


        if (channel == ShareChannelEnum.QQ.channel) {
            channelUrl = qqUrl
            share_media = SHARE_MEDIA.QQ

        }

        if (channel == ShareChannelEnum.WEIXIN.channel) {
            channelUrl = weixinUrl
            share_media = SHARE_MEDIA.WEIXIN
        }
        if (channel == ShareChannelEnum.WEIXINQQ.channel) {
            channelUrl = weixinCircleUrl
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE
        }
        if (channel == ShareChannelEnum.WEIBO.channel) {
            channelUrl = weiboUrl
            share_media = SHARE_MEDIA.SINA
        }
    }

    /**
     * Copy goes straight to the clipboard. Every other channel runs in a coroutine: outside custom
     * mode it loads the short link only if selectChannel found it empty, then reports the share.
     * Both steps suspend, so a failure in either ends the coroutine before anything is shared.
     */
    private fun shareByChannel(activity: FragmentActivity?, channel: Int) {
        if (activity == null) {
            return
        }
        if (channel == ShareChannelEnum.FUZHI.channel) {
            copyShortUrl(activity)
        } else {
            coroutineScope.launch(ShareErrorHandler(CoroutineExceptionHandler)) {
                if (!customShare){
                    //短链接为空，则生成
                    if (channelUrl == ""){
                        channelUrl = loadShortUrl(channel)
                    }
                    uploadShareRecord(activity, channel)
                }



                val shareMediaDispatcher = ShareMediaDispatcher(this@ShareHelper)
                // QQ sharing is handed to the dispatcher, which runs only if storage permission is
                // granted; a denial goes to ShareFilesIgnorer. Every other channel shares at once
                // with the stored channelUrl.
                if (channel == ShareChannelEnum.QQ.channel) {
                    PermissionDialogs
                        .storage().onDenied(ShareFilesIgnorer)
                        .onGranted(shareMediaDispatcher)
                        .request()
                } else {
                    shareWebLink(share_media, channelUrl)
                }
            }
        }


    }


    // 分享界面
    private fun showSharePanel(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        // The popup is anchored to the decor view. configInfo is read with !!, so opening the
        // panel throws if the module config was never set.
        val view = activity.window.decorView
        val weixinAppId = ShareModuleConfig.configInfo!!.weixinAppId
        val qqAppId = ShareModuleConfig.configInfo!!.qqAppId
        val sinaWeiboAppKey =ShareModuleConfig.configInfo!!.sinaWeiboAppKey

        sharePopup.show(view, weixinAppId,qqAppId,sinaWeiboAppKey,!customShare)
        // Every click handler first checks that sharing is enabled; QQ, Weibo and WeChat also
        // check that their SDK class is on the classpath. The handler then tells the click
        // listener and creates a platform handler only to check that the app is installed. Unlike
        // shareByChannel, the panel loads a fresh short link on every click instead of reusing one
        // that is already stored.
        sharePopup.setClickListener(object :SharePopup.ShareClickListener{
            override fun onWeixinCircleClick() {
                if (!ShareServiceHolder.shareService.isShareEnabled()) {
                    ToastCompat.showShort2("分享暂不可用，请稍后再试")
                    return
                }
                shareOnClickListener?.onShareClick(ShareKindEnum.WEIXINQ,shareConfig)
                val umWXHandler = UMWXHandler()
                umWXHandler.onCreate(activity, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN))
                if (umWXHandler.isInstall) {
                    coroutineScope.launch(WeixinCircleShareErrorHandler(CoroutineExceptionHandler)) {

                        // Short-link loading and the share record both finish before the share
                        // call, so a failed request means the share never opens.
                        if (!customShare){
                            weixinCircleUrl = loadShortUrl(ShareChannelEnum.WEIXINQQ.channel)
                            uploadShareRecord(activity, ShareChannelEnum.WEIXINQQ.channel)
                        }

                        shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, weixinCircleUrl)
                    }
                } else {
                    ToastCompat.showShort2( "没有安装微信，暂时无法分享")
                }
            }

            override fun onCopyLinkClick() {
                if (!ShareServiceHolder.shareService.isShareEnabled()) {
                    ToastCompat.showShort2("分享暂不可用，请稍后再试")
                    return
                }
                shareOnClickListener?.onShareClick(ShareKindEnum.FUZHILIANJIE,shareConfig)
                copyShortUrl(activity)
            }

            override fun onQqClick() {


                if (!ShareServiceHolder.shareService.isShareEnabled()) {
                    ToastCompat.showShort2("分享暂不可用，请稍后再试")
                    return
                }

                if (!isQqSdkPresent()) {
                    ToastCompat.showShort2( "QQ无法分享, 请检查是否添加依赖")
                    return
                }

                shareOnClickListener?.onShareClick(ShareKindEnum.QQ,shareConfig)
                val umQQSsoHandler = UMQQSsoHandler()
                umQQSsoHandler.onCreate(activity, PlatformConfig.getPlatform(SHARE_MEDIA.QQ))
                // QQ only starts after storage permission is granted, and QqShareLauncher receives
                // this helper and the activity to do the share; a denial goes to
                // ShareFilesIgnorer.
                if (umQQSsoHandler.isInstall) {
                    PermissionDialogs
                        .storage().onDenied(ShareFilesIgnorer)
                        .onGranted(QqShareLauncher(this@ShareHelper,activity))
                        .request()

                } else {
                    ToastCompat.showShort2("没有安装QQ，暂时无法分享")
                }
            }


            override fun onWeiboClick() {
                if (!ShareServiceHolder.shareService.isShareEnabled()) {
                    ToastCompat.showShort2("分享暂不可用，请稍后再试")
                    return
                }

                if (!isWeiboSdkPresent()) {
                    ToastCompat.showShort2("新浪微博无法分享, 请检查是否添加依赖")
                    return
                }

                shareOnClickListener?.onShareClick(ShareKindEnum.WEIBO,shareConfig)
                val sinaSsoHandler = SinaSsoHandler()
                sinaSsoHandler.onCreate(activity, PlatformConfig.getPlatform(SHARE_MEDIA.SINA))
                if (sinaSsoHandler.isInstall) {
                    coroutineScope.launch(SinaShareErrorHandler(CoroutineExceptionHandler)) {

                        if (!customShare){
                            weiboUrl = loadShortUrl(ShareChannelEnum.WEIBO.channel)
                            uploadShareRecord(activity, ShareChannelEnum.WEIBO.channel)
                        }

                        shareWebLink(SHARE_MEDIA.SINA, weiboUrl)
                    }
                } else {
                    ToastCompat.showShort2("没有安装微博，暂时无法分享")
                }
            }

            override fun onWeixinClick() {
                if (!ShareServiceHolder.shareService.isShareEnabled()) {
                    ToastCompat.showShort2("分享暂不可用，请稍后再试")
                    return
                }

                if (!isWeixinSdkPresent()) {
                    ToastCompat.showShort2("微信无法分享, 请检查是否添加依赖")
                    return
                }

                shareOnClickListener?.onShareClick(ShareKindEnum.WEIXIN,shareConfig)
                val umWXHandler = UMWXHandler()
                umWXHandler.onCreate(activity, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN))
                if (umWXHandler.isInstall) {
                     coroutineScope.launch(WeixinShareErrorHandler(CoroutineExceptionHandler)) {
                        if (!customShare){
                            weixinUrl = loadShortUrl(ShareChannelEnum.WEIXIN.channel)
                            uploadShareRecord(activity, ShareChannelEnum.WEIXIN.channel)
                        }
                        shareWebLink(SHARE_MEDIA.WEIXIN, weixinUrl)
                    }
                } else {
                    ToastCompat.showShort2("没有安装微信，暂时无法分享")
                }
            }
        })

    }

    /**
     * A downloaded bitmap comes first, then imageUrl. With no bitmap and a null or empty imageUrl
     * it returns null, and the share goes out without a thumbnail.
     */
    private fun buildImage(): UMImage? {
        return if (bitmap != null) {
            UMImage(application, bitmap)
        } else {
            if (imageUrl.isNullOrEmpty()) {
                null
            } else {
                UMImage(application, imageUrl)
            }
        }
    }

    /**
     * Probes the classpath with reflection, so a missing optional platform dependency gives false
     * instead of a crash when the handler would first be used.
     */
    private fun isQqSdkPresent() = runCatching {
        Class.forName("com.umeng.socialize.handler.UMQQSsoHandler")
        true
    }.getOrDefault(false)

    private fun isWeiboSdkPresent() = runCatching {
        Class.forName("com.umeng.socialize.handler.SinaSsoHandler")
        true
    }.getOrDefault(false)

    private fun isTencentSdkPresent() = runCatching {
        Class.forName("com.tencent.tauth.Tencent")
        true
    }.getOrDefault(false)

    private fun isWeixinSdkPresent() = runCatching {
        Class.forName("com.umeng.socialize.handler.UMWXHandler")
        true
    }.getOrDefault(false)

    // 准备
    private fun prepareAndShare(activity: FragmentActivity?, requestManager: RequestManager) {
        // Cleared first, so a call that leaves early never keeps an earlier call's true value.
        prepared = false
        if (!ShareServiceHolder.shareService.isShareEnabled()) {
            ToastCompat.showShort2("分享暂不可用，请稍后再试")
            return
        }
        if (activity == null) {
            ToastCompat.showShort2("分享暂不可用，请稍后再试")
            return
        }

        // Fields are copied again on every call. The title goes through ShareUtils.sanitize, and a
        // null title stays null.
        link = shareConfig.link
        imageUrl = shareConfig.imageUrl
        text = shareConfig.text
        title = shareConfig.title?.let(ShareUtils::sanitize)
        shareType = shareConfig.shareType
        // The share code comes from the pending service code that fetchPageSetting stores; it is
        // used in share records and in the deep link.
        code = PendingShareUtil.getPendingServiceCode(AppFacade.getApplication()).toString()
        LogUtils.verbose()

        //自定义分享不拼接链接也不获取短连接
        if (!customShare){
            // The five loads run one after another in a single coroutine, and the steps below do
            // not wait for it. A selectChannel that runs right after therefore usually sees empty
            // per-channel links. A failed load stops the ones after it, so those links stay empty.
            coroutineScope.launch(ShareErrorHandler2(CoroutineExceptionHandler)){

                //生成短连接
                shortUrl = loadShortUrl(ShareChannelEnum.FUZHI.channel)
                weixinUrl = loadShortUrl(ShareChannelEnum.WEIXIN.channel)
                weixinCircleUrl = loadShortUrl(ShareChannelEnum.WEIXINQQ.channel)
                qqUrl = loadShortUrl(ShareChannelEnum.QQ.channel)
                weiboUrl = loadShortUrl(ShareChannelEnum.WEIBO.channel)
            }
        }


        // Failing SDK setup stops the share, but short links that are already loading keep going.
        // The return value of initPlatformConfig is not checked, and prepared becomes true either
        // way.
        if (!initUmeng(activity)) {
            ToastCompat.showShort2("分享暂不可用，请稍后再试")
            return
        }
        initPlatformConfig()
        prepared = true
        // The bitmap load is tied to the lifecycle of the fragment or activity behind
        // requestManager. A clear only logs and leaves any bitmap that was already stored.
        requestManager
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    LogUtils.debug("微信分享调试 -> 图片下载成功：$resource" + ",size(${resource.byteCount})")
                    // 成功
                    bitmap = resource
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    LogUtils.warn("微信分享调试 -> 图片下载失败")
                }
            })
    }

    private fun shareWebPage(media: SHARE_MEDIA) {
        val image = buildImage()
        val web = UMWeb(link).apply {
            setThumb(image)
            title = this@ShareHelper.title
            description = this@ShareHelper.text
        }

        // Weibo gets text plus an image instead of a web card: the title with the link appended
        // right after it, with no separator.
        if (media == SHARE_MEDIA.SINA) {
            ShareAction(AppFacade.getTopFragmentActivity())
                .withText(title + link)
                .withMedia(image)
                .setPlatform(media)
                .setCallback(umShareListener)
                .share()
        } else {
            ShareAction(AppFacade.getTopFragmentActivity())
                .withMedia(web)
                .setPlatform(media)
                .setCallback(umShareListener)
                .share()
        }
        sharePopup?.dismiss()
    }


    private fun shareImage(media: SHARE_MEDIA) {
        val thumb = if (bitmap != null) {
            UMImage(application, bitmap)
        } else
            UMImage(application, imageUrl)
        // The image is set as its own thumbnail. With no bitmap loaded, the image is built from
        // imageUrl even if that is empty.
        thumb.setThumb(thumb)

        ShareAction(AppFacade.getTopFragmentActivity())
            .withMedia(thumb)
            .setPlatform(media)
            .setCallback(umShareListener)
            .share()
        sharePopup?.dismiss()
    }

    private fun shareMiniProgram(media: SHARE_MEDIA) {

        // The WeChat mini-program branch runs only when media is WEIXIN, and the QQ one only when
        // media is QQ. Any other platform, or a missing app id or page path, falls back to a web page.
        if (media == SHARE_MEDIA.WEIXIN) {
            if (shareConfig.wxMiniProgramAppID.isNullOrEmpty().not() && shareConfig.wxPagePath.isNullOrEmpty().not()) {
                // Only "test" and "preview" change the SDK's mini-program setting; any other value
                // leaves it as it was.
                if (shareConfig.wxVersionType == "test") {
                    Config.setMiniTest()
                } else if (shareConfig.wxVersionType == "preview") {
                    Config.setMiniPreView()
                }
                val umMin = UMMin(link)
                if (shareConfig.miniProgramImageUrl.isNullOrEmpty().not()) {
                    umMin.setThumb(UMImage(application, shareConfig.miniProgramImageUrl))
                }
                umMin.setTitle(shareConfig.miniProgramTitle)
                umMin.setUserName(shareConfig.wxMiniProgramAppID)
                umMin.setPath(shareConfig.wxPagePath)
                ShareAction(AppFacade.getTopFragmentActivity())
                    .withMedia(umMin)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share()
                sharePopup?.dismiss()
                return
            }
        }

        if (media == SHARE_MEDIA.QQ) {
            if (shareConfig.qqMiniProgramAppID.isNullOrEmpty().not() && shareConfig.qqPagePath.isNullOrEmpty().not()) {
                val umMin = UMQQMini(link)
                if (shareConfig.miniProgramImageUrl.isNullOrEmpty().not()) {
                    umMin.setThumb(UMImage(application, shareConfig.miniProgramImageUrl))
                }
                umMin.setTitle(shareConfig.miniProgramTitle)
                umMin.setMiniAppId(shareConfig.qqMiniProgramAppID)
                umMin.setPath(shareConfig.qqPagePath)
                ShareAction(AppFacade.getTopFragmentActivity())
                    .withMedia(umMin)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share()
                sharePopup?.dismiss()
                return
            }
        }

        shareWebPage(media)

    }

    // 通过第三方sdk http 方式分享
    internal fun shareWebLink(media: SHARE_MEDIA, url: String) {
        // The url argument is used only outside custom mode; custom shares use the configured
        // link, the title or the image instead.
        LogUtils.verbose("shareConfig.text的值为${shareConfig}")
        //不是自定义分享的话
        if (!customShare){
            //  选中就分享的类型
            val image = buildImage()
            val web = UMWeb(url).apply {
                setThumb(image)
                title = this@ShareHelper.title
                description = this@ShareHelper.text
            }
            // As in shareWebPage, Weibo gets title plus url as plain text with the image, and
            // every other platform gets a UMWeb card that points at the short link.
            if (media == SHARE_MEDIA.SINA) {
                ShareAction(AppFacade.getTopFragmentActivity())
                    .withText(title + url)
                    .withMedia(image)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share()
            } else {
                ShareAction(AppFacade.getTopFragmentActivity())
                    .withMedia(web)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share()
            }
            sharePopup?.dismiss()
        }else{
            // Custom mode picks the content by shareType; null or any other value ends up as a web
            // page card.
            when (shareType) {
                "image" -> shareImage(media)  //只是图片分享
                "miniProgram" -> shareMiniProgram(media) //小程序分享
                "text" -> shareTextOnly(media) //纯文字分享
                else -> shareWebPage(media)  //图片+内容分享
            }
        }


    }

    private fun shareTextOnly(media: SHARE_MEDIA?) {
        ShareAction(AppFacade.getTopFragmentActivity())
            .withText(title)
            .setPlatform(media)
            .setCallback(umShareListener)
            .share()
        sharePopup?.dismiss()
    }

    /**
     * Reports the title, share code, city code, app id and destination channel to the repository;
     * the activity argument is not used. The record is made before the share result is known.
     */
    internal suspend fun uploadShareRecord(activity: FragmentActivity?, channel: Int) {

        ShareRepository.reportShare(
            name = title,
            code = code,//分享码
            city = ShareModuleConfig.cityCode,//城市编码
            appId = ShareModuleConfig.appId,//appId
            shareDestination = channel,//分享渠道
            shareType = 3//appType
        )
    }

    /**
     * Builds the long deep link for the channel and asks the repository for its short form. A null
     * response fails the !! and throws NullPointerException in the calling coroutine.
     */
    internal suspend fun loadShortUrl(channel: Int) =
        buildShareUrl(channel)
            .also { LogUtils.verbose("长连接地址为=$it") }
            .let { ShareRepository.fetchContent(it)!!  }

    // 构建长连接地址
    private fun buildShareUrl(channel: Int): String {
        val schemaCode = ShareModuleConfig.schemaCode
        val openCode = link
        // openUrl keeps only the part of the link after the share-page marker. 33 is the marker's
        // length, so the substring starts right after it. A null link, an empty link or a link
        // without the marker gives an empty string.
        var openUrl = if (openCode.isNullOrEmpty()) ""
        else if (openCode.contains("host.example/share/#/?contentUrl=")) {
            openCode.substring(openCode.indexOf("host.example/share/#/?contentUrl=") + 33, openCode.length)
        } else {
            ""
        }

        LogUtils.verbose("openUrl的值为$openUrl")

        // These pieces are joined with no separator between them. Only codeReport has no leading
        // '&', so it becomes the first parameter of the block.
        val codeReport = "code=$code"
        val appCode = "&appId=${ShareModuleConfig.appId}"
        val channels = "&channel=${channel}"
        val isService = "&isWebService=${ShareModuleConfig.webService}"
        // This local shadows the code field, but the string it holds is the city parameter.
        // codeReport above already read the field.
        val code = "&city=${ShareModuleConfig.cityCode}"
        val apkCode = "&android_min_version=${AppInfoHelper.packageInfo.versionCode}"
        val imgUrl = "&name=${URLEncoder.encode("$title", "UTF-8")}&imageUrl=${URLEncoder.encode("$imageUrl", "UTF-8")}&shareDesc=${URLEncoder.encode("$text", "UTF-8")}&shareUrl=${URLEncoder.encode(openUrl, "UTF-8")}"
        val pkgName = "https://a.app.qq.com/o/simple.jsp?pkgname=${ShareModuleConfig.pkgName}"
        // openUrl, schemaCode, title, imageUrl and text are encoded on their own, so an '&' or '='
        // in them stays in its value. The whole block is then URL-encoded once as schemaData.
        val result = "$pkgName&android_schema=${URLEncoder.encode(schemaCode, "UTF-8")}&schemaData=${URLEncoder.encode(
            "$codeReport$appCode$channels$isService$code$apkCode$imgUrl", "UTF-8"
        )}"

        // The result is the original link followed by deep_link and the whole encoded block. A
        // null link is written as the text "null" by the string template.
        return "${link}&deep_link=$result"
    }


    //只初始化一次
    private fun initPlatformConfig(): Boolean {
        // The flag lives in the companion object, so once one helper has registered the keys,
        // every later helper in the process skips this step.
        if (platformConfigured) {
            return true
        }
        val configInfo = ShareModuleConfig.configInfo
        var weixinAppId = configInfo?.weixinAppId
        var weixinAppSecret = configInfo?.weixinAppSecret
        var qqAppId = configInfo?.qqAppId
        var qqAppKey= configInfo?.qqAppKey
        var sinaWeiboAppSecret = configInfo?.sinaWeiboAppSecret
        var sinaWeiboAppKey = configInfo?.sinaWeiboAppKey
        var sinaRedirectUrl = configInfo?.sinaRedirectUrl

        // Returns false only when every id and key checked here is blank. The flag stays unset
        // then, so the next call tries again.
        if (weixinAppId.isNullOrBlank()
            && qqAppId.isNullOrBlank() && qqAppKey.isNullOrBlank()
            && sinaWeiboAppKey.isNullOrBlank() && sinaWeiboAppSecret.isNullOrBlank()
        ) {
            return false
        }
        // WeChat needs only its app id here, and the secret is passed even if it is null. QQ needs
        // both its id and key, and Weibo needs key, secret and redirect URL. For example, a config
        // with only a WeChat id registers WeChat alone and still returns true.
        if (!weixinAppId.isNullOrBlank()) {
            PlatformConfig.setWeixin(weixinAppId, weixinAppSecret)

            PlatformConfig.setWXFileProvider(ShareModuleConfig.fileAuthorities)
        }
        if (!qqAppId.isNullOrBlank()
            && !qqAppKey.isNullOrBlank()
        ) {
            PlatformConfig.setQQZone(qqAppId, qqAppKey)

            PlatformConfig.setQQFileProvider(ShareModuleConfig.fileAuthorities)
        }
        if (!sinaWeiboAppKey.isNullOrBlank()
            && !sinaWeiboAppSecret.isNullOrBlank()
            && !sinaRedirectUrl.isNullOrBlank()
        ) {
            PlatformConfig.setSinaWeibo(sinaWeiboAppKey, sinaWeiboAppSecret, sinaRedirectUrl)

            PlatformConfig.setSinaFileProvider(ShareModuleConfig.fileAuthorities)
        }
        platformConfigured = true
        return true
    }


    //只初始化一次
    private fun initUmeng(context: Context): Boolean {
        // Shared across all helpers through the companion flag. A blank or missing app key returns
        // false and leaves the flag unset, so a later call can try again.
        if (umengInitialized) {
            return true
        }
        val appKey = ShareModuleConfig.configInfo?.umAppKey.orEmpty()
        if (appKey.isBlank()) {
            return false
        }
        UMConfigure.init(
            context.applicationContext,
            appKey,
            "umeng",
            UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        // Called only if the Tencent class loads, which keeps the call away from a missing class
        // at runtime.
        if (isTencentSdkPresent()) {
            Tencent.setIsPermissionGranted(true)

        }
        umengInitialized = true
        return true
    }

    /**
     * activity must be non-null, since a null getSystemService result fails the non-null cast.
     * An empty shortUrl is loaded before copying; with customShare the configured link is copied.
     */
    fun copyShortUrl(activity: FragmentActivity?) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        coroutineScope.launch(ShareErrorHandler3(CoroutineExceptionHandler)) {
            if (!customShare && shortUrl == "") {
                shortUrl = loadShortUrl(ShareChannelEnum.FUZHI.channel)
            }
            // The label is a fixed string. Custom mode copies the configured link, with null
            // copied as empty; otherwise the short link is copied. The share record is made only
            // after the copy and only outside custom mode.
            val clip = ClipData.newRawUri("Label", Uri.parse(if (customShare) link.orEmpty() else shortUrl))
            clipboard.setPrimaryClip(clip)
            ToastCompat.showShort2("复制成功")
            if (!customShare) {
                uploadShareRecord(activity, ShareChannelEnum.FUZHI.channel)
            }
        }
    }


    //分享取消回调
    fun  setCancelCallback(callback:(SharePlatform)->Unit):ShareHelper = apply {
        // Each setter replaces the previous callback and returns this helper for chaining; only
        // the last callback set is called.
        this.cancelCallback = callback
    }
    fun  setCancelListener(callback: DataCallback<SharePlatform>):ShareHelper {

        // The Java-style listener is wrapped into the function form and stored through the same
        // setter, so it replaces any cancel callback set before.
        return setCancelCallback(ShareContinuationResumer(callback))
    }

    //分享成功回调
    fun setSuccessCallback (callback:(SharePlatform)-> Unit):ShareHelper= apply {
        this.successCallback = callback
    }
    fun  setSuccessListener(callback: DataCallback<SharePlatform>):ShareHelper {

        return setSuccessCallback(ShareContinuationResumer2(callback))

    }

    //分享错误回调(回调可以传错误)
    fun setErrorCallback(callback:(SharePlatform,Throwable)-> Unit):ShareHelper = apply {
        this.errorCallback = callback
    }
    /**
     * Same as the other listeners: the BiCallback is adapted and replaces any error callback set
     * before.
     */
    fun setErrorListener(callback: BiCallback<SharePlatform,Throwable>):ShareHelper = setErrorCallback(ShareErrorCallbackAdapter(callback))
    //点击分享平台回调
    fun setShareOnClickListener(shareOnClickListener: ShareOnClickListener): ShareHelper {
        this.shareOnClickListener = shareOnClickListener
        return this
    }

    fun shareFromFragment(fragment: Fragment, channel: Int) {
        val activity = fragment.activity
        val requestManager = Glide.with(fragment)
        prepareAndShare(activity, requestManager)
        // A failed preparation stops here before any channel is selected. The panel entry points
        // below do not check prepared and open the panel anyway.
        if (!prepared) return
        selectChannel(channel)

        shareByChannel(fragment.activity, channel)
    }
    fun shareFromActivity(activity: FragmentActivity, channel: Int) {

        val requestManager = Glide.with(activity)
        prepareAndShare(activity, requestManager)
        if (!prepared) return
        selectChannel(channel)
        shareByChannel(activity, channel)
    }

    //针对自带的面板
    fun showPanelFromFragment(fragment: Fragment) {
        val activity = fragment.activity
        val requestManager = Glide.with(fragment)
        prepareAndShare(activity, requestManager)
        // fragment.activity is read again here. The panel shows even if preparation stopped early,
        // but it still returns at once for a null activity.
        showSharePanel(fragment.activity)
    }

    fun showPanel(activity: FragmentActivity) {
        LogUtils.verbose("activity" + activity)
        val requestManager = Glide.with(activity)
        prepareAndShare(activity, requestManager)
        showSharePanel(activity)
    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun createWithDefaults(shareConfig: ShareConfig, isCustomShare: Boolean = false): ShareHelper = ShareHelper(shareConfig,isCustomShare)

        /**
         * These two flags are per process, not per helper; they are set only on success, so failed
         * setups are tried again.
         */
        private var umengInitialized = false
        private var platformConfigured = false

        /**
         * Joins the SDK's general device id and the MAC with no separator between them.
         */
        fun getDeviceId(): String {
            return DeviceConfig.getDeviceIdForGeneral(application) + DeviceConfig.getMac(application)
        }

        private val application: Application
            get() = AppFacade.getApplication()

        /**
         * Saves the service code before any check, so a null or blank code also replaces the one
         * stored before; prepareAndShare later reads that stored code.
         */
        suspend fun fetchPageSetting(serviceCode: String?): PageSetting? {
            PendingShareUtil.savePendingServiceCode(AppFacade.getApplication(),serviceCode)

            // Returns null for a blank service code or a missing city code without calling the
            // repository.
            if (serviceCode.isNullOrBlank()) return null

            val cityCode = ShareModuleConfig.cityCode ?:return null
            return ShareRepository.fetchPageSetting(serviceCode, cityCode)
        }
        //拼接分享链接的前缀
        @JvmStatic
        fun appendShareLinkPrefix(link: StringBuilder, version: Int?): Boolean {

            // Returns true only for version 0, which leaves the builder untouched. Any other
            // version, null included, returns false after the prefix step.
            if(version == 0 ){
                return true
            }else{
                // The prefix is added only when the share-page marker is missing, so running this
                // twice does not add it twice. The develop environment gets the test host prefix.
                if (!link.contains("host.example/share/#/?contentUrl=")) {
                    if (GlobalConfigFacade.isDevelopEnv) {
                        link.insert(0, "https://testapps.host.example/share/#/?contentUrl=")
                    } else {
                        link.insert(0, "https://apps.host.example/share/#/?contentUrl=")
                    }
                }
            }
            return false
        }

    }
}
