/*
 * Encrypts outgoing Behavior requests as a digital envelope and decrypts the replies. intercept
 * encrypts each request through encryptRequest, sends it, and passes the reply to decryptResponse.
 * encodeParams builds the key, data and expire_time fields from the public key and expiry held in
 * keyCache. The key provider is looked up in HttpxConfig under SERVICE_NAME.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.apiservice

import android.content.Context
import androidx.annotation.Keep
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class BehaviorDigitalEnvelopeHandler @Keep constructor(
    context: Context
) : AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(SERVICE_NAME)) {
    @Throws(IOException::class)
    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        try {
            // The AES key is wrapped in a JSON object before public-key encryption, and a null
            // result from either encryption is treated as an expired key.
            val encryptedKey =
                encryptWithPublicKey("{\"key\":\"$aesKey\"}", keyCache.getPublicKey()) ?: throw KeyExpiredException()
            val encryptedParams =
                encryptText(toJsonString(params), aesKey) ?: throw KeyExpiredException()
            return mapOf(
                "key" to encryptedKey,
                "data" to encryptedParams,
                "expire_time" to "${keyCache.getExpireTime()}",
            )
        } catch (th: Throwable) {
            // KeyExpiredException and IOException pass through unchanged, and any other throwable
            // is wrapped in IOException to fit the @Throws declaration.
            throw if (th is KeyExpiredException || th is IOException) {
                th
            } else {
                IOException(th)
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain,
        encryptFlag: DigitalEnvelopeHandler.EncryptFlag,
        responseFieldName: DigitalEnvelopeHandler.FieldNames
    ): Response {
        // Without a default AES key, the request goes out unencrypted and the reply is returned as
        // is.
        val aesKey = defaultAesKey ?: return chain.proceed(chain.request())
        return try {
            val encryptedRequest = encryptRequest(chain.request(), encryptFlag, aesKey)
            val encryptedResponse = chain.proceed(encryptedRequest)
            decryptResponse(encryptedResponse, responseFieldName, aesKey, true)
        } catch (e: KeyExpiredException) {
            // A KeyExpiredException from encrypting, sending or decrypting leads to one more
            // attempt, with false as the last decryptResponse argument. This attempt is not
            // caught, so a second failure reaches the caller.
            val encryptedRequest = encryptRequest(chain.request(), encryptFlag, aesKey)
            val encryptedResponse = chain.proceed(encryptedRequest)
            decryptResponse(encryptedResponse, responseFieldName, aesKey, false)
        }
    }

    override fun isKeyExpiredCode(code: String): Boolean {
        return code in ERROR_CODES
    }

    companion object {
        const val SERVICE_NAME = "Behavior"
        /**
         * These codes make isKeyExpiredCode return true.
         */
        private val ERROR_CODES = arrayOf("10008", "203")
    }
}
