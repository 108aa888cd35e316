/*
 * Seals data and keys with AES/GCM using a key fetched from the supplier on every operation.
 * Encrypt and wrap prefix the output with the cipher's IV. Decrypt and unwrap split off the first
 * 12 bytes as the IV.
 */
package ralneno.android.security

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM with the given key: the output is the 12-byte IV followed by the sealed bytes.
 */
internal class AesGcmKeyCipher(private val key: () -> SecretKey) : KeyCipher {

    /**
     * With a null IV, the cipher generates a fresh IV itself, and the caller reads it back through
     * cipher.iv. With an IV given, a 128-bit tag length is set.
     */
    private fun cipher(mode: Int, iv: ByteArray?): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        if (iv == null) init(mode, key()) else init(mode, key(), GCMParameterSpec(TAG_BITS, iv))
    }

    override fun encrypt(content: ByteArray): ByteArray {
        val cipher = cipher(Cipher.ENCRYPT_MODE, null)
        return cipher.iv + cipher.doFinal(content)
    }

    /**
     * The first IV_BYTES bytes are taken as the IV, so input shorter than 12 bytes throws. Only
     * output whose IV had that length decrypts.
     */
    override fun decrypt(cipherText: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, cipherText.copyOfRange(0, IV_BYTES)).doFinal(cipherText, IV_BYTES, cipherText.size - IV_BYTES)

    override fun wrapKey(key: Key): ByteArray {
        val cipher = cipher(Cipher.WRAP_MODE, null)
        return cipher.iv + cipher.wrap(key)
    }

    override fun <T : Key> unwrapKey(keyBytes: ByteArray, wrappedKeyAlgorithm: String, wrappedKeyType: Class<T>): T {
        // The wrapped key's kind is chosen from the requested class: SecretKey subtypes, then
        // PrivateKey subtypes, with anything else treated as a public key.
        val type = if (javax.crypto.SecretKey::class.java.isAssignableFrom(wrappedKeyType)) Cipher.SECRET_KEY
        else if (java.security.PrivateKey::class.java.isAssignableFrom(wrappedKeyType)) Cipher.PRIVATE_KEY else Cipher.PUBLIC_KEY
        val key = cipher(Cipher.UNWRAP_MODE, keyBytes.copyOfRange(0, IV_BYTES))
            .unwrap(keyBytes.copyOfRange(IV_BYTES, keyBytes.size), wrappedKeyAlgorithm, type)
        return wrappedKeyType.cast(key)!!
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_BYTES = 12
        const val TAG_BITS = 128
    }
}
