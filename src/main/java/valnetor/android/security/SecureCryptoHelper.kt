/*
 * Wraps CryptoEngine for encrypting and decrypting strings, bytes and keys, and configures
 * CryptoConfig with the application and debug flag the first time the object is used. The string
 * methods add UTF-8 and Base64 (NO_WRAP) conversion around the byte methods. When one of those
 * conversion steps fails, the helper logs it under one tag and returns null instead of throwing.
 * Each CryptoEngine call receives a lazily built handler that logs which operation failed.
 */
package valnetor.android.security

import android.util.Base64
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger
import valnetor.android.util.AppContext
import ralneno.android.security.CryptoConfig
import ralneno.android.security.CryptoEngine
import java.security.Key
import kotlin.jvm.JvmStatic

@Suppress("unused")
object SecureCryptoHelper {

    private const val TAG = "SecureCrypto"

    /**
     * Runs once, on first access to the object, so CryptoConfig is set up before any CryptoEngine
     * call below.
     */
    init {
        CryptoConfig.init(AppContext.application)
        CryptoConfig.setDebug(GlobalConfig2.isDebuggable)
    }

    private val encryptHandler: (Throwable) -> Unit by lazy {
        { throwable ->
            Logger.infoWithTagAndThrowable(TAG, "加密失败", throwable)
        }
    }

    private val decryptHandler: (Throwable) -> Unit by lazy {
        { throwable ->
            Logger.infoWithTagAndThrowable(TAG, "解密失败", throwable)
        }
    }

    private val keyEncryptHandler: (Throwable) -> Unit by lazy {
        { throwable ->
            Logger.infoWithTagAndThrowable(TAG, "加密密钥失败", throwable)
        }
    }

    private val keyDecryptHandler: (Throwable) -> Unit by lazy {
        { throwable ->
            Logger.infoWithTagAndThrowable(TAG, "解密密钥失败", throwable)
        }
    }

    @JvmStatic
    fun encryptString(content: String?): String? {
        // A null input stays null through the safe call, and Base64 runs only when encryption
        // produced bytes.
        return encryptBytes(content?.toByteArray(Charsets.UTF_8))?.let { encrypted ->
            encrypted.runCatching {
                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            }.getOrElse { throwable ->
                Logger.infoWithTagAndThrowable(TAG, "加密成功，但无法完成 Base64 编码", throwable)
                null
            }
        }
    }


    @JvmStatic
    fun encryptBytes(content: ByteArray?): ByteArray? {
        return CryptoEngine.encrypt(content, encryptHandler)
    }

    @JvmStatic
    fun decryptString(cipherText: String?): String? {
        // Any exception from decoding is logged and becomes null, which skips decryption entirely.
        return cipherText.runCatching {
            Base64.decode(cipherText, Base64.NO_WRAP)
        }.getOrElse { throwable ->
            Logger.infoWithTagAndThrowable(TAG, "密文非 Base64 编码", throwable)
            null
        }?.let { bytes ->
            decryptBytes(bytes)?.runCatching {
                String(this, Charsets.UTF_8)
            }?.getOrElse { throwable ->
                Logger.infoWithTagAndThrowable(TAG, "解密后获得的数据无法直接转换成字符串表达", throwable)
                // Returns from decryptString itself, not just the lambda, because runCatching and
                // getOrElse are inline.
                return null
            }
        }
    }

    @JvmStatic
    fun decryptBytes(cipherText: ByteArray?): ByteArray? {
        return CryptoEngine.decrypt(cipherText, decryptHandler)
    }

    inline fun <reified T : Key> unwrapAnyKey(
        keyBytes: ByteArray?,
        wrappedKeyAlgorithm: String?,
    ): T? {
        // Reified T lets Kotlin callers omit the Class argument, e.g.
        // unwrapAnyKey<SecretKey>(bytes, "AES").
        return unwrapKey(keyBytes, wrappedKeyAlgorithm, T::class.java)
    }

    @JvmStatic
    fun <T : Key> unwrapKey(
        keyBytes: ByteArray?,
        wrappedKeyAlgorithm: String?,
        wrappedKeyType: Class<T>,
    ): T? {
        return CryptoEngine.unwrapKey(
            keyBytes,
            wrappedKeyAlgorithm,
            wrappedKeyType,
            keyDecryptHandler
        )
    }

    @JvmStatic
    fun wrapKey(key: Key?): ByteArray? {
        return CryptoEngine.wrapKey(key, keyEncryptHandler)
    }

}
