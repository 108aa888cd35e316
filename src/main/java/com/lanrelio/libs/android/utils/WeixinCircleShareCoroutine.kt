/*
 * Shares weixinCircleUrl to WEIXIN_CIRCLE from the caller's coroutine; unless customShare is set,
 * a missing URL is filled via loadShortUrl and the record uploaded, both under the WEIXINQQ
 * channel.
 */
package com.lanrelio.libs.android.utils

import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum

internal suspend fun shareWeixinCircle(shareHelper: ShareHelper, fragment: FragmentActivity) {
    with(shareHelper) {
        // Custom shares go out directly, without a short URL or upload
        if (customShare) {
            shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, weixinCircleUrl)
            return
        }

        // Null or empty means unset; the fetched URL stays on shareHelper for reuse.
        if (weixinCircleUrl == "" || weixinCircleUrl == null) {
            weixinCircleUrl = loadShortUrl(ShareChannelEnum.WEIXINQQ.channel)
        }
        uploadShareRecord(fragment, ShareChannelEnum.WEIXINQQ.channel)
        shareWebLink(SHARE_MEDIA.WEIXIN_CIRCLE, weixinCircleUrl)
    }
}
