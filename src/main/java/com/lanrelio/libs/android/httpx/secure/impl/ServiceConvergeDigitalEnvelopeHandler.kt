/*
 * Wraps request parameters in a digital envelope and retries an exchange once when the server
 * reports an expired public key. The constructor looks up the provider for the given key name in
 * HttpxConfig and hands it to the base class. encodeParams encrypts the AES key with the cached
 * public key and the params with that AES key. intercept runs the exchange through the base
 * class's encryptRequest and decryptResponse, and isKeyExpiredCode checks a response code against
 * the configured list.
 */
package com.lanrelio.libs.android.httpx.secure.impl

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
 * Digital envelope handler that uses the "ServiceConverge" public key.
 */
open class ServiceConvergeDigitalEnvelopeHandler protected constructor(
    context: Context, publicKeyName: String, private val codePublicKeyExpired: Array<String>
) : AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(publicKeyName)) {

    @Keep
    constructor(context: Context) : this(context, PUBLIC_KEY_NAME, DEFAULT_CODES)

    protected constructor(context: Context, publicKeyName: String) : this(
        context, publicKeyName, DEFAULT_CODES
    )

    /**
     * This is a plain membership test: with the default codes, "10008" and "203" give true and
     * "200" gives false. It is final, so a subclass changes the list only through the constructor.
     */
    final override fun isKeyExpiredCode(code: String): Boolean {
        return code in codePublicKeyExpired
    }

    /**
     * Encrypts the AES key with the public key and the params with the AES key.
     */
    @Throws(IOException::class)
    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        // A null from either encryption counts as an expired key. Any other failure that is not an
        // IOException is wrapped in one, so only KeyExpiredException or IOException leave this
        // method.
        try {
            // For an aesKey of k1, the text encrypted here is {"key":"k1"}.
            val encryptWithPublicKey = encryptWithPublicKey(
                "{\"key\":\"$aesKey\"}", keyCache.getPublicKey()
            ) ?: throw KeyExpiredException()
            return mapOf(
                "key" to encryptWithPublicKey,
                "data" to (encryptText(toJsonString(params), aesKey) ?: throw KeyExpiredException()),
                "expire_time" to "${keyCache.getExpireTime()}"
            )
        } catch (thr: Throwable) {
            throw if (thr is KeyExpiredException || thr is IOException) thr else IOException(thr)
        }
    }

    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain, encryptFlag: EncryptFlag, responseFieldName: FieldNames
    ): Response {
        // Without a default AES key, the request goes out unencrypted and the raw response is
        // returned.
        val id = defaultAesKey ?: return chain.proceed(chain.request())
        // The first attempt passes true as the last decryptResponse argument. On
        // KeyExpiredException, the request is rebuilt from the original chain.request() and sent
        // once more with false. A second KeyExpiredException is not caught and propagates.
        return try {
            val request = encryptRequest(chain.request(), encryptFlag, id)
            decryptResponse(chain.proceed(request), responseFieldName, id, true)
        } catch (e: KeyExpiredException) {
            val request = encryptRequest(chain.request(), encryptFlag, id)
            decryptResponse(chain.proceed(request), responseFieldName, id, false)
        }
    }

    companion object {
        const val PUBLIC_KEY_NAME = "ServiceConverge"
        private val DEFAULT_CODES = arrayOf(
            "10008", "203"
        )

        /**
         * Gives subclasses the default codes for the protected three-argument constructor while
         * DEFAULT_CODES itself stays private.
         */
        @JvmStatic
        protected val defaultCodePublicKeyExpired: Array<String>
            get() = DEFAULT_CODES
    }
}
