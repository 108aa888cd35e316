package ralneno.android.security

import java.security.Key

/**
 * Encrypts and decrypts with the application's key (AES/GCM, key in the Android Keystore). Each
 * call hands a failure to its handler and answers null; a null input answers null.
 */
object CryptoEngine {

    private val cipher: KeyCipher by lazy {
        val helper = AesKeyStoreHelper()
        val alias = (CryptoConfig.context?.packageName ?: "ralneno") + ".crypto"
        AesGcmKeyCipher { helper.getSecretKey(alias) }
    }

    private inline fun <T> run(input: Any?, handler: (Throwable) -> Unit, block: () -> T): T? {
        if (input == null) return null
        return try {
            block()
        } catch (t: Throwable) {
            handler(t)
            null
        }
    }

    @JvmStatic
    fun encrypt(content: ByteArray?, handler: (Throwable) -> Unit): ByteArray? =
        run(content, handler) { cipher.encrypt(content!!) }

    @JvmStatic
    fun decrypt(cipherText: ByteArray?, handler: (Throwable) -> Unit): ByteArray? =
        run(cipherText, handler) { cipher.decrypt(cipherText!!) }

    @JvmStatic
    fun wrapKey(key: Key?, handler: (Throwable) -> Unit): ByteArray? = run(key, handler) { cipher.wrapKey(key!!) }

    @JvmStatic
    fun <T : Key> unwrapKey(
        keyBytes: ByteArray?,
        wrappedKeyAlgorithm: String?,
        wrappedKeyType: Class<T>,
        handler: (Throwable) -> Unit
    ): T? = run(keyBytes, handler) { cipher.unwrapKey(keyBytes!!, wrappedKeyAlgorithm!!, wrappedKeyType) }
}
