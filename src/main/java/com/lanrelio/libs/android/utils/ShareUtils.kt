/*
 * Provides two static helpers for sharing: one strips every percent sign from text and trims it,
 * the other maps an SDK share target onto the app's own platform enum.
 */
package com.lanrelio.libs.android.utils

import com.umeng.socialize.bean.SHARE_MEDIA
import com.lanrelio.libs.android.apiservice.bean.SharePlatform
import java.util.regex.Pattern

object ShareUtils {
    @JvmStatic
    fun sanitize(str: String) = trimPercentSigns(str)

    @JvmStatic
    fun toSharePlatform(media: SHARE_MEDIA) = mapSharePlatform(media)

    /**
     * Each '%' is removed by a regex replace and the result trimmed, e.g. ' 50% off ' becomes '50
     * off'; the result is printed to standard output, and if anything throws, the input is
     * returned unchanged after its stack trace is printed.
     */
    private fun trimPercentSigns(str: String): String {
        var str = str
        try {
            val pattern = Pattern.compile("%")
            val matcher = pattern.matcher(str)
            val s = matcher.replaceAll("")
            str = s.trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        println("str ======$str.")
        return str
    }

    /**
     * Only the four listed targets have direct counterparts; every other media value falls back to
     * copying the link.
     */
    private fun mapSharePlatform(media: SHARE_MEDIA) = when (media) {
        SHARE_MEDIA.QQ -> SharePlatform.QQ
        SHARE_MEDIA.SINA -> SharePlatform.SINA
        SHARE_MEDIA.WEIXIN -> SharePlatform.WEIXIN
        SHARE_MEDIA.WEIXIN_CIRCLE -> SharePlatform.WEIXIN_CIRCLE
        else -> SharePlatform.COPY_LINKING
    }
}
