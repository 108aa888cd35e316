/*
 * Starts a QQ web-link share on invoke, running its steps in shareHelper's coroutineScope, where
 * any exception is only logged as a warning. A custom share sends qqUrl at once; otherwise an
 * empty qqUrl is filled from loadShortUrl, the share record is uploaded, then the link goes out.
 */
package com.lanrelio.libs.android.utils

import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum
import com.lanrelio.libs.android.support.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class QqShareLauncher(
    private val shareHelper: ShareHelper,
    private val fragment: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        launchQqShare()
    }

    private fun launchQqShare() {
        with(shareHelper) {
            coroutineScope.launch(CoroutineExceptionHandler { _, exception -> LogUtils.warn(exception) }) {
                // Custom shares go out directly, without a short URL or upload
                if (customShare) {
                    shareWebLink(SHARE_MEDIA.QQ, qqUrl)
                    return@launch
                }
                if (qqUrl == "") {
                    // The short URL is kept in qqUrl, so later invocations skip this lookup.
                    qqUrl = loadShortUrl(ShareChannelEnum.QQ.channel)
                }
                uploadShareRecord(fragment, ShareChannelEnum.QQ.channel)
                shareWebLink(SHARE_MEDIA.QQ, qqUrl)
            }
        }
    }
}
