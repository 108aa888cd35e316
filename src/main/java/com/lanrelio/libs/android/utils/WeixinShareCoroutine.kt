package com.lanrelio.libs.android.utils

import androidx.fragment.app.d_2
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum

internal suspend fun shareWeixin(shareHelper: ShareHelper, fragment: d_2) {
    with(shareHelper) {
        // Custom shares go out directly, without a short URL or upload
        if (isCustomShare) {
            shareWithMedia(SHARE_MEDIA.WEIXIN, weixinUrl)
            return
        }

        // weixinUrl is fetched only when empty, so later shares reuse the stored short URL.
        if (weixinUrl == "") {
            weixinUrl = fetchShortUrl(ShareChannelEnum.WEIXIN.channel)
        }
        // If the fetch or upload throws, shareWithMedia below never runs.
        uploadShare(fragment, ShareChannelEnum.WEIXIN.channel)
        shareWithMedia(SHARE_MEDIA.WEIXIN, weixinUrl)
    }
}
