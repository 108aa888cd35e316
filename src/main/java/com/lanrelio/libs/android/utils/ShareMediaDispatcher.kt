/*
 * On invoke, shares shareHelper's channelUrl to its share_media through shareWebLink.
 */
package com.lanrelio.libs.android.utils

internal class ShareMediaDispatcher(private val shareHelper: ShareHelper) : () -> Unit {
    override fun invoke() {
        with(shareHelper) {
            shareWebLink(share_media, channelUrl)
        }
    }
}
