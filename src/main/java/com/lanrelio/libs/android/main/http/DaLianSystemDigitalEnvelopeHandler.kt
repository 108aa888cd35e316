/*
 * Wraps requests in a digital envelope built from the provider named dalianSystem. encodeParams
 * encrypts the AES key with the cached public key and the JSON parameters with the AES key, adding
 * the key's expiry time. intercept encrypts, sends and decrypts. A KeyExpiredException leads to
 * one signed retry. Expiry is recognised by matching response codes against a per-instance array.
 */
package com.lanrelio.libs.android.main.http

import android.content.Context
import androidx.annotation.Keep
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.interceptor.RequestSigner
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

open class DaLianSystemDigitalEnvelopeHandler @JvmOverloads protected constructor(
    context: Context,
    publicKeyName: String,
    private val codePublicKeyExpired: Array<String> = defaultCodePublicKeyExpired
) :
    AbstractDigitalEnvelopeHandler(
        context,
        HttpxConfig.getProvider(publicKeyName),
    ) {

    @Keep
    constructor(context: Context) : this(context, defaultPublicKeyName)

    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain,
        encryptFlag: DigitalEnvelopeHandler.EncryptFlag,
        responseFieldName: DigitalEnvelopeHandler.FieldNames
    ): Response {
        // Without a default AES key, the original request goes through chain.proceed unencrypted, and
        // its response is returned as is.
        val newAESKey = defaultAesKey ?: return chain.proceed(chain.request())
        // Just this attempt is inside the try, so the retry in the catch block gets no second
        // chance if the key is still reported expired.
        try {
            val encryptRequestAesKey = encryptRequest(chain.request(), encryptFlag, newAESKey)
            val rsp: Response = chain.proceed(encryptRequestAesKey)
            return decryptResponse(rsp, responseFieldName, newAESKey, true)
        } catch (e: KeyExpiredException) {
            // 公钥过期：重新加密请求，加上签名后重试
            val encryptRequestAesKey2 = encryptRequest(chain.request(), encryptFlag, newAESKey)
            //签名
            val newRequestBuilder = encryptRequestAesKey2.newBuilder()
            // Every entry of the signature map is added to the rebuilt request through the
            // builder's addHeader(key, value).
            val sign = RequestSigner.signRequest(encryptRequestAesKey2.url)
            for ((key, value) in sign) {
                newRequestBuilder.addHeader(key, value)
            }
            return decryptResponse(chain.proceed(newRequestBuilder.build()), responseFieldName, newAESKey,
                false)
        }
    }

    @Throws(IOException::class)
    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        try {
            // The AES key is placed into the JSON string as is, e.g. aesKey k1 becomes
            // {"key":"k1"}. A null from either encryption step is reported as KeyExpiredException.
            val encryptKey = encryptWithPublicKey("{\"key\":\"" + aesKey + "\"}", keyCache.getPublicKey())
                ?: throw KeyExpiredException()
            //加密入参
            val encryptedParameters = encryptText(toJsonString(params), aesKey)
                ?: throw KeyExpiredException()
            // 增加公钥过期时间字段
            val expireTime = keyCache.getExpireTime()
            return mapOf(
                "key" to encryptKey,
                "data" to encryptedParameters,
                "expire_time" to expireTime.toString()
            )
        } catch (e: Throwable) {
            // Rethrows expiry and IO errors as they are and wraps everything else, such as a
            // failure in toJsonString, in an IOException.
            if (e is KeyExpiredException || e is IOException) {
                throw e
            }
            throw IOException(e)
        }
    }

    final override fun isKeyExpiredCode(code: String): Boolean {
        // Compares whole strings: "10008" matches the defaults, "10008 " does not.
        return codePublicKeyExpired.contains(code)
    }

    companion object {
        const val defaultPublicKeyName = "dalianSystem"

        @JvmStatic
        protected val defaultCodePublicKeyExpired: Array<String> = arrayOf("10008", "203")
    }
}
