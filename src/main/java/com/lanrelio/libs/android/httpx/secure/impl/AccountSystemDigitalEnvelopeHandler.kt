/*
 * Seals request parameters into a key, data and expire_time envelope and retries once when the
 * server reports an expired key. encodeParams encrypts a JSON object holding the AES key with the
 * cached public key, and encrypts the JSON parameters with the AES key. intercept sends the
 * encrypted request; on KeyExpiredException it re-encrypts the original request, adds
 * RequestSigner headers and sends it again. isKeyExpiredCode matches "10008" or "203" unless a
 * subclass passes other codes.
 */
package com.lanrelio.libs.android.httpx.secure.impl

import android.content.Context
import androidx.annotation.Keep
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.interceptor.RequestSigner
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 账号系统的数字信封处理器
 */
open class AccountSystemDigitalEnvelopeHandler @JvmOverloads protected constructor(
    context: Context,
    publicKeyName: String,
    private val codePublicKeyExpired: Array<String> = DEFAULT_CODES
) : AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(publicKeyName)) {

    companion object {
        /**
         * 账号系统默认的公钥名称
         */
        const val PUBLIC_KEY_NAME = "AccountSystem"

        /** 默认的过期 code */
        private val DEFAULT_CODES: Array<String> = arrayOf("10008", "203")

        @JvmStatic
        @Suppress("UNUSED")
        protected val defaultCodePublicKeyExpired: Array<String>
            get() = DEFAULT_CODES
    }

    @Keep
    constructor(context: Context) : this(context, PUBLIC_KEY_NAME)

    override fun encodeParams(
        params: Map<String, String>,
        aesKey: String
    ): Map<String, String> {
        // A null from either encryption becomes KeyExpiredException. Any other failure that is not
        // an IOException is wrapped in one, so OkHttp reports it as a call failure.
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
        // Reading the inherited key once into a local keeps both attempts on the same key; without
        // a key the request is sent unencrypted.
        val defaultAesKey = defaultAesKey ?: return chain.proceed(chain.request())
        return try {
            // 第一次, 使用最后一次的密钥, 可能会过期
            decryptResponse(chain.proceed(encryptRequest(chain.request(), encryptFlag, defaultAesKey)), responseFieldName, defaultAesKey, true)
        } catch (e: KeyExpiredException) {
            // 第二次, 重新加密并附加签名请求头后再次请求
            val request = encryptRequest(chain.request(), encryptFlag, defaultAesKey)
            // chain.request() is still the plain original, so it is encrypted afresh. OkHttp
            // allows this second proceed only from an application interceptor, and header()
            // replaces any same-named header.
            val builder = request.newBuilder()
            for ((name, value) in RequestSigner.signRequest(request.url)) {
                builder.header(name, value)
            }
            decryptResponse(chain.proceed(builder.build()), responseFieldName, defaultAesKey, false)
        }
    }

    /**
     * Because this is final, subclasses can change the expired codes only through the constructor
     * array; matching is exact string equality.
     */
    final override fun isKeyExpiredCode(code: String): Boolean = codePublicKeyExpired.contains(code)

}
