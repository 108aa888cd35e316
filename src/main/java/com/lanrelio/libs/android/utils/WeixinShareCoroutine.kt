/*
 * Shares weixinUrl to WEIXIN from the caller's coroutine; unless customShare is set, an empty
 * weixinUrl is first filled via loadShortUrl and the share record uploaded.
 */
package com.lanrelio.libs.android.utils

import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum

internal suspend fun shareWeixin(shareHelper: ShareHelper, fragment: FragmentActivity) {
    with(shareHelper) {
        // Custom shares go out directly, without a short URL or upload
        if (customShare) {
            shareWebLink(SHARE_MEDIA.WEIXIN, weixinUrl)
            return
        }

        if (weixinUrl == "") {
            // Stored on shareHelper, so a repeat share skips this lookup.
            weixinUrl = loadShortUrl(ShareChannelEnum.WEIXIN.channel)
        }
        uploadShareRecord(fragment, ShareChannelEnum.WEIXIN.channel)
        shareWebLink(SHARE_MEDIA.WEIXIN, weixinUrl)
    }
}
