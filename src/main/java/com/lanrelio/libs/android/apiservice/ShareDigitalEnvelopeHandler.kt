/*
 * Encrypts share requests as a digital envelope and decrypts their responses. intercept encrypts
 * the outgoing request with the default AES key, and encodeParams builds the body: the AES key
 * sealed with the cached public key, the JSON params sealed with the AES key, and the key's expire
 * time. If decryptResponse throws KeyExpiredException, the request is sent once more.
 */
package com.lanrelio.libs.android.apiservice

import android.content.Context
import androidx.annotation.Keep
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler.KeyExpiredException
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler.EncryptFlag
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler.FieldNames
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 分享加密,参数结构
 * <code>
 * {
 *     key: "加密后的aes密钥",
 *     data: "加密后的业务参数",
 *     expire_time: "密钥过期时间"
 * }
 * </code>
 * 密钥失效时会重试一次
 */
class ShareDigitalEnvelopeHandler @Keep constructor(context: Context): AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(moduleName)) {
    /**
     * moduleName picks the provider passed to the superclass constructor; ignoredCodes lists the
     * response codes that isKeyExpiredCode treats as an expired key.
     */
    companion object {
        const val moduleName = "ShareConverge"
        private val ignoredCodes = arrayOf("10008", "203")
    }

    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        try {
            val encryptKey = encryptWithPublicKey("{\"key\":\"$aesKey\"}", keyCache.getPublicKey())
                ?: throw KeyExpiredException()
            val encryptData = encryptText(toJsonString(params), aesKey)
                ?: throw KeyExpiredException()

            return mapOf(
                "key" to encryptKey,
                "data" to encryptData,
                "expire_time" to keyCache.getExpireTime().toString()
            )
        } catch (e: KeyExpiredException) {
            // KeyExpiredException and IOException pass through unchanged, and any other failure is
            // wrapped in IOException.
            throw e
        } catch (e: IOException) {
            throw e
        } catch (e: Throwable) {
            throw IOException(e)
        }
    }

    override fun intercept(
        chain: Interceptor.Chain,
        encryptFlag: EncryptFlag,
        responseFieldName: FieldNames
    ): Response {
        // With no default AES key, the request goes out unencrypted and the response comes back
        // untouched.
        val aesKey = defaultAesKey ?: return chain.proceed(chain.request())

        return try {
            decryptResponse(chain.proceed(encryptRequest(chain.request(), encryptFlag, aesKey)), responseFieldName, aesKey, true)
        } catch (e: KeyExpiredException) {
            // This is the last attempt: it passes false and does not catch KeyExpiredException, so
            // at most two requests are sent.
            decryptResponse(chain.proceed(encryptRequest(chain.request(), encryptFlag, aesKey)), responseFieldName, aesKey, false)
        }
    }

    override fun isKeyExpiredCode(code: String): Boolean {
        return ignoredCodes.contains(code)
    }
}
