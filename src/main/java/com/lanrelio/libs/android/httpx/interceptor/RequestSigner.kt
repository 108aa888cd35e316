/*
 * Builds the signing headers for a request. A millisecond timestamp, the request path and a random
 * six-character nonce are serialized to JSON with Gson and hashed with the configured
 * MessageDigest algorithm. The uppercase hex digest is then added as "sign", together with a fixed
 * "hversion". signRequest takes the path from the URL through extractPath and the algorithm from
 * HttpxConfig.signMode.
 */
package com.lanrelio.libs.android.httpx.interceptor

import com.lanrelio.libs.android.httpx.HttpxConfig
import com.google.gson.Gson
import valnetor.android.util.codec.encodeHexString2
import okhttp3.HttpUrl
import java.security.MessageDigest
import java.security.SecureRandom

internal object RequestSigner {

    private const val ALPHABET = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890"

    private val secureRandom = SecureRandom()

    /**
     * Each of the six characters is drawn from ALPHABET by SecureRandom, so one nonce can repeat
     * characters.
     */
    private fun randomNonce(): String = buildString {
        repeat(6) { append(ALPHABET[secureRandom.nextInt(ALPHABET.length)]) }
    }

    fun signHeaders(uriPath: String, algorithm: String): Map<String, String> {
        val headers = mutableMapOf(
            "timeStamp" to System.currentTimeMillis().toString(),
            "uri" to uriPath,
            "nonce" to randomNonce()
        )
        // Only the three entries above are hashed, in insertion order, because mutableMapOf keeps
        // that order; "sign" and "hversion" are added afterwards and are not covered. An unknown
        // algorithm name makes getInstance throw NoSuchAlgorithmException.
        val digest = MessageDigest.getInstance(algorithm)
            .digest(Gson().toJson(headers).toByteArray())
        headers["sign"] = digest.encodeHexString2().uppercase()
        headers["hversion"] = "2.1"
        return headers
    }

    fun signRequest(url: HttpUrl): Map<String, String> {
        return signHeaders(extractPath(url), HttpxConfig.signMode.algorithm)
    }

    /** Drops a leading "hang" or "cloudaccount" segment from the request path. */
    fun extractPath(url: HttpUrl): String {
        // The cut lengths match the prefixes: "/hang/user/info" becomes "/user/info" (5 chars
        // dropped), and "/cloudaccount/login" becomes "/login" (13 dropped).
        return when {
            url.toUri().path.startsWith("/hang") -> url.toUri().path.substring(5)
            url.toUri().path.startsWith("hang/") -> url.toUri().path.substring(5)
            url.toUri().path.startsWith("/cloudaccount") -> url.toUri().path.substring(13)
            url.toUri().path.startsWith("cloudaccount/") -> url.toUri().path.substring(13)
            else -> url.toUri().path
        }
    }
}
