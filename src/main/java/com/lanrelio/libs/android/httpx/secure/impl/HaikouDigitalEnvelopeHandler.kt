/*
 * Deprecated handler that builds the same key, data and expire_time envelope as the account-system
 * handler, under the "Haikou" public key name. Its intercept sends the request encrypted with the
 * current default AES key. On KeyExpiredException it encrypts the original request again and
 * resends it once, without extra headers; a failure on that second attempt propagates.
 * isKeyExpiredCode matches "10008" or "203" unless a subclass supplies its own codes.
 */
package com.lanrelio.libs.android.httpx.secure.impl

import android.content.Context
import androidx.annotation.Keep
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

@Deprecated("这个封装类与 ServiceConverge 那个没有差别")
open class HaikouDigitalEnvelopeHandler @JvmOverloads protected constructor(
    context: Context,
    publicKeyName: String,
    private val codePublicKeyExpired: Array<String> = DEFAULT_CODES
) : AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(publicKeyName)) {
    companion object {
        const val PUBLIC_KEY_NAME = "Haikou"

        private val DEFAULT_CODES: Array<String> = arrayOf("10008", "203")

        @JvmStatic
        @Suppress("unused")
        protected val defaultCodePublicKeyExpired: Array<String>
            get() = DEFAULT_CODES
    }

    @Keep
    constructor(context: Context) : this(context, PUBLIC_KEY_NAME)

    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        // A null from either encryption becomes KeyExpiredException, which intercept treats as the
        // cue to retry. Other failures, apart from IOException, are wrapped in IOException.
        return try {
            mapOf(
                "key" to (
                        encryptWithPublicKey("{\"key\":\"$aesKey\"}", keyCache.getPublicKey()) ?: throw KeyExpiredException()
                ),

                "data" to (
                        encryptText(toJsonString(params), aesKey) ?: throw KeyExpiredException()
                        ),

                "expire_time" to keyCache.getExpireTime().toString(),
            )
        } catch (t: Throwable) {
            if (t is KeyExpiredException || t is IOException) throw t
            throw IOException(t)
        }
    }

    override fun intercept(
        chain: Interceptor.Chain,
        encryptFlag: DigitalEnvelopeHandler.EncryptFlag,
        responseFieldName: DigitalEnvelopeHandler.FieldNames
    ): Response {
        // 第一次, 使用最后一次的密钥, 可能会过期
        val defaultAesKey = defaultAesKey ?: return chain.proceed(chain.request())

        // The retry reuses the same local key and passes false as the last argument to
        // decryptResponse. Calling proceed again is permitted by OkHttp only in an application
        // interceptor.
        return try {
            return decryptResponse(chain.proceed(encryptRequest(chain.request(), encryptFlag, defaultAesKey)), responseFieldName, defaultAesKey, true)
        } catch (e: KeyExpiredException) {
            // 第二次, 重新加密后再次请求
            decryptResponse(chain.proceed(encryptRequest(chain.request(), encryptFlag, defaultAesKey)), responseFieldName, defaultAesKey, false)
        }
    }

    /**
     * Because this is final, subclasses can change only the code array, which is matched by exact
     * string equality.
     */
    final override fun isKeyExpiredCode(code: String): Boolean = code in codePublicKeyExpired
}
