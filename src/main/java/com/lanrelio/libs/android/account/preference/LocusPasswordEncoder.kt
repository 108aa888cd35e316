/*
 * Converts a gesture pattern, given as point indices, into a password. It joins the points as
 * "[a-b-c]" and MD5-hashes that string. Pattern lengths outside AccountConfig.pageRange give null.
 */
package com.lanrelio.libs.android.account.preference

import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.libs.android.support.utils.LogUtils
import com.lanrelio.libs.android.support.utils.Md5Utils

/**
 * 手势密码编码器
 * <p/>
 *
 */
internal object LocusPasswordEncoder : PreferenceCodec {

    override fun decode(locus: IntArray): String? {
        LogUtils.debug("locus points -> ${locus.size}")
        if (locus.size !in AccountConfig.pageRange) {
            return null
        }

        val startsWith = "["
        val endsWith = "]"
        val joiner = StringBuilder()
        // Each point gets a "-" prefix and the leading dash is then removed. For example, [1,4,7]
        // becomes "-1-4-7", then "1-4-7", then "[1-4-7]".
        for (step in locus) {
            joiner.append("-").append(step)
        }

        // The guard stops delete from running on an empty builder. An empty array gives "[]", but
        // only if 0 is within pageRange.
        if (joiner.isNotEmpty()) {
            joiner.delete(0, 1)
        }
        joiner.insert(0, startsWith).append(endsWith)
        val result = joiner.toString()

        // Order matters, because the same points in a different order give a different hash.
        val password: String = Md5Utils.md5(result)
        LogUtils.debug("locus converted to password")
        return password
    }

}
