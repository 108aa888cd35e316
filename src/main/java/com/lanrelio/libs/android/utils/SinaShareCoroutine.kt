/*
 * Shares weiboUrl to SINA from the caller's coroutine; unless customShare is set, an empty
 * weiboUrl is first filled via loadShortUrl and the share record uploaded.
 */
package com.lanrelio.libs.android.utils

import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum

internal suspend fun shareWeibo(shareHelper: ShareHelper, fragment: FragmentActivity) {
    with(shareHelper) {
        // Custom shares go out directly, without a short URL or upload
        if (customShare) {
            shareWebLink(SHARE_MEDIA.SINA, weiboUrl)
            return
        }

        if (weiboUrl.isEmpty()) {
            // Kept on shareHelper, so a repeat share skips this lookup.
            weiboUrl = loadShortUrl(ShareChannelEnum.WEIBO.channel)
        }
        uploadShareRecord(fragment, ShareChannelEnum.WEIBO.channel)
        shareWebLink(SHARE_MEDIA.SINA, weiboUrl)
    }
}
