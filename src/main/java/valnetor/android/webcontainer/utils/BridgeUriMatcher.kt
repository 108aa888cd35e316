/*
 * Decides whether a target URI uses a bridge scheme that is allowed for the current page. The
 * string and pair variants parse their input with toUri and then delegate to matchesUris.
 */
package valnetor.android.webcontainer.utils

import android.net.Uri
import androidx.core.net.toUri
import kotlin.jvm.JvmStatic

object BridgeUriMatcher {
    @JvmStatic
    fun matchesUris(current: Uri, target: Uri): Boolean {
        // One special-cased host accepts only jsbridge. Every other host, and a null host, falls
        // to the else branch.
        return when (current.host) {
            "docs.qq.com" -> {
                return target.scheme == "jsbridge"
            }
            else -> target.scheme in SCHEMES
        }
    }

    @JvmStatic
    fun matchesUrls(current: String, target: String): Boolean {
        return matchesUris(current.toUri(), target.toUri())
    }

    fun matchesPair(pair: Pair<String, String>): Boolean {
        return matchesUrls(pair.first, pair.second)
    }

    // Bridge schemes accepted for every other host
    private val SCHEMES = arrayOf("yy", "smy")
}
