/*
 * Builds the same envelope and single-retry exchange as the ServiceConverge handler, but resolves
 * the "Standard" provider from HttpxConfig and treats only "203" as an expired-key code.
 * encodeParams returns the public-key-encrypted AES key, the AES-encrypted params and the cache's
 * expiry time. intercept drives encryptRequest and decryptResponse from the base class. It falls
 * back to a plain request when no default AES key exists.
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
 * Digital envelope handler that uses the "Standard" public key.
 */
@Deprecated("这个封装类与 ServiceConverge 那个除了 codePublicKeyExpired 以外没有差别")
open class StandardDigitalEnvelopeHandler protected constructor(
    context: Context, publicKeyName: String, private val codePublicKeyExpired: Array<String>
) : AbstractDigitalEnvelopeHandler(context, HttpxConfig.getProvider(publicKeyName)) {

    @Keep
    constructor(context: Context) : this(context, PUBLIC_KEY_NAME, DEFAULT_CODES)

    protected constructor(context: Context, publicKeyName: String) : this(
        context, publicKeyName, DEFAULT_CODES
    )

    /**
     * With the default list, only "203" matches; "10008" returns false here, unlike the
     * ServiceConverge handler.
     */
    final override fun isKeyExpiredCode(code: String): Boolean {
        return code in codePublicKeyExpired
    }

    /**
     * Encrypts the AES key with the public key and the params with the AES key.
     */
    @Throws(IOException::class)
    override fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String> {
        // Both encryption steps signal failure with null, which is turned into
        // KeyExpiredException. Other non-IO throwables are wrapped in IOException to match the
        // declared exception.
        try {
            // For an aesKey of k1, the plaintext sent to the public-key step is {"key":"k1"}.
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
        // With no default AES key, nothing is encrypted or decrypted.
        val id = defaultAesKey ?: return chain.proceed(chain.request())
        // The first pass hands true to decryptResponse. After a KeyExpiredException, the original
        // request is encrypted again and retried exactly once with false, and a further
        // KeyExpiredException escapes.
        return try {
            val request = encryptRequest(chain.request(), encryptFlag, id)
            decryptResponse(chain.proceed(request), responseFieldName, id, true)
        } catch (e: KeyExpiredException) {
            val request = encryptRequest(chain.request(), encryptFlag, id)
            decryptResponse(chain.proceed(request), responseFieldName, id, false)
        }
    }

    companion object {
        const val PUBLIC_KEY_NAME = "Standard"
        private val DEFAULT_CODES = arrayOf(
            "203"
        )

        /**
         * Exposes the private default list so subclasses can supply it to the three-argument
         * constructor.
         */
        @JvmStatic
        protected val defaultCodePublicKeyExpired: Array<String>
            get() = DEFAULT_CODES
    }
}
