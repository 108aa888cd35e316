package com.lanrelio.libs.android.utils

import androidx.fragment.app.d_2
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum

internal suspend fun shareWeixinCircle(shareHelper: ShareHelper, fragment: d_2) {
    with(shareHelper) {
        // Custom shares go out directly, without a short URL or upload
        if (isCustomShare) {
            shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE, weixinCircleUrl)
            return
        }

        // Covers null as well as empty. Both the fetch and the upload use the WEIXINQQ channel
        // here.
        if (weixinCircleUrl == "" || weixinCircleUrl == null) {
            weixinCircleUrl = fetchShortUrl(ShareChannelEnum.WEIXINQQ.channel)
        }
        uploadShare(fragment, ShareChannelEnum.WEIXINQQ.channel)
        shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE, weixinCircleUrl)
    }
}
