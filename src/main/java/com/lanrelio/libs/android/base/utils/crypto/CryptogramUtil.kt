/*
 * Encrypts and decrypts strings and byte arrays with one AES key kept in the app's files
 * directory, using AES/GCM on API 21 and above and AES/CBC below. The key is loaded or created
 * lazily on first use and reused for every call. encryptBytes packs the IV, tag size and
 * ciphertext into one array through CipherMessage.wrap, and decryptBytes splits it again with
 * CipherMessage.unwrap. The string methods add URL-safe unpadded Base64 on top. Every public
 * method catches its own errors, logs them and returns null or "".
 */
package com.lanrelio.libs.android.base.utils.crypto

import android.content.Context
import android.os.Build
import android.util.Base64
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import com.lanrelio.libs.android.support.utils.LogUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec

object CryptogramUtil {

    private const val TAG = "CryptogramUtil"

    /**
     * Every format choice (transformation, IV length, parameter spec, stored tag size) comes from
     * this flag, so data written under one mode cannot be read under the other.
     */
    private val isGcmSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    private val transformation by lazy {
        if (isGcmSupported) "AES/GCM/NoPadding" else "AES/CBC/PKCS7Padding"
    }

    /**
     * unwrap rejects any message whose stored IV length differs from this value.
     */
    private val ivLength by lazy {
        if (isGcmSupported) 12 else 16
    }

    private val secureRandom by lazy {
        kotlin.runCatching { SecureRandom.getInstance("SHA1PRNG") }
            .getOrDefault(SecureRandom(SecureRandom.getSeed(256)))
    }

    /**
     * The key lives at filesDir/cryptogram/secret_key. If reading or unwrapping that file fails, a
     * new key is generated and overwrites it, so earlier ciphertexts can no longer be decrypted.
     * If generation also fails, the key is null, cipher.init throws and callers get null or "".
     */
    private val secretKey by lazy {

        fun generateKey(keyFile: File) =
            kotlin.runCatching {
                val kg = KeyGenerator.getInstance("AES").apply {
                    init(256, secureRandom)
                }
                val key = kg.generateKey()
                // A null result from wrapKey aborts before the file is written, so runCatching
                // yields null.
                val keyBytes = LegacySecureCrypto.wrapKey(key) ?: throw Exception()
                BufferedOutputStream(FileOutputStream(keyFile), 8192).use {
                    it.write(keyBytes)
                }
                return@runCatching key
            }.getOrNull()

        val context: Context = AppFacade.getApplication()
        val cryptogramDir = File(context.filesDir, "cryptogram").apply {
            if (!exists()) mkdirs()
        }
        val keyFile = File(cryptogramDir, "secret_key")
        if (!keyFile.exists()) {
            generateKey(keyFile)
        } else {
            kotlin.runCatching {
                val keyBytes = BufferedInputStream(FileInputStream(keyFile), 8192).use {
                    it.readBytes()
                }
                LegacySecureCrypto.unwrapKey(keyBytes, "AES", SecretKey::class.java)
                    ?: throw Exception()
            }.getOrElse {
                generateKey(keyFile)
            }
        }
    }

    private fun createSpec(tlen: Int, iv: ByteArray): AlgorithmParameterSpec =
        if (isGcmSupported) GCMParameterSpec(tlen, iv) else IvParameterSpec(iv)

    /**
     * Null input gives "". Empty input encrypts to an empty array, which also encodes to "".
     */
    @JvmStatic
    fun encryptString(data: String?): String {
        return runCatching {
            val encrypted = data?.toByteArray()?.let { encryptBytes(it) }
            return if (encrypted != null) Base64.encodeToString(
                encrypted,
                Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
            ) else ""
        }.onFailure {
            LogUtils.warn("encryptData failed -> encode error.", it)
        }.getOrElse { "" }
    }

    @JvmStatic
    fun encryptBytes(data: ByteArray?): ByteArray? {
        return runCatching {
            // An empty input gives an empty output with no IV or header, and decryptBytes mirrors
            // this for empty input.
            if (data != null && data.isEmpty()) return ByteArray(0)
            val cipher = Cipher.getInstance(transformation)
            // random iv
            val iv = ByteArray(ivLength).also { secureRandom.nextBytes(it) }
            // 128 - 16 bytes tag size, iv length 12 - 16 bytes
            val spec = createSpec(128, iv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec, secureRandom)
            // Null data returns null, but only after the cipher has been initialised.
            return data?.let {
                val cipherText = cipher.doFinal(data)
                // The stored tag size is 128 under GCM and 0 under CBC. createSpec ignores it for
                // CBC.
                val tagSize = if (isGcmSupported) (spec as GCMParameterSpec).tLen else 0
                // For example, 5 plaintext bytes under GCM give 21 ciphertext bytes (16 of them
                // tag), so the message is 1 + 12 + 4 + 21 = 38 bytes.
                return CipherMessage.wrap(tagSize, iv, cipherText)
            }
        }.onFailure {
            LogUtils.warn("encryptData failed", it)
        }.getOrNull()
    }

    @JvmStatic
    fun decryptString(data: String?): String {
        return kotlin.runCatching {
            // The Base64 flags must match the ones in encryptString, or decoding fails and "" is
            // returned.
            if (data == null) return ""
            val decrypted = decryptBytes(
                Base64.decode(
                    data,
                    Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
                )
            )
            return if (decrypted != null) String(decrypted) else ""
        }.onFailure {
            LogUtils.warn("decryptData failed -> data decode error.", it)
        }.getOrElse { "" }
    }

    @JvmStatic
    fun decryptBytes(data: ByteArray?): ByteArray? {
        return kotlin.runCatching {
            // An empty array is passed straight through, matching what encryptBytes produces for
            // empty input.
            if (data != null && data.isEmpty()) return ByteArray(0)
            return data?.let {
                // unwrap throws on a wrong IV length or a truncated buffer. The throw is caught
                // below, so the method returns null.
                val message = CipherMessage.unwrap(data)
                val cipher = Cipher.getInstance(transformation)
                val spec = createSpec(message.tagSize, message.ivBytes)
                // Under GCM, doFinal also checks the tag, and a mismatch throws rather than
                // returning altered plaintext.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec, secureRandom)
                return cipher.doFinal(message.cipherText)
            }
        }.onFailure {
            LogUtils.warn(TAG, "decryptData failed", it)
        }.getOrNull()
    }

    /**
     * Because it is a data class with array fields, equals and hashCode are overridden to compare
     * array contents instead of references.
     */
    private data class CipherMessage(
        val tagSize: Int,
        val ivBytes: ByteArray,
        val cipherText: ByteArray
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CipherMessage

            if (tagSize != other.tagSize) return false
            if (!ivBytes.contentEquals(other.ivBytes)) return false
            if (!cipherText.contentEquals(other.cipherText)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tagSize
            result = 31 * result + ivBytes.contentHashCode()
            result = 31 * result + cipherText.contentHashCode()
            return result
        }

        companion object {
            /**
             * The layout is 1 byte of IV length, then the IV, then a 4-byte big-endian tag size,
             * then the rest as ciphertext. A short buffer makes ByteBuffer throw an underflow.
             */
            fun unwrap(cipherMessage: ByteArray): CipherMessage {
                val buffer: ByteBuffer = ByteBuffer.wrap(cipherMessage)
                // get iv length
                val ivLength = buffer.get()
                // The stored length is a signed byte, so only values up to 127 can round-trip.
                // Both 12 and 16 fit.
                if (ivLength.toInt() != CryptogramUtil.ivLength) {
                    throw IllegalArgumentException("CipherMessage unwrap error: invalid iv length: $ivLength.")
                }
                // get iv content
                val ivBytes = ByteArray(ivLength.toInt()).also { buffer.get(it) }
                // get tag size
                val tagSize = buffer.int
                // get cipherText
                val cipherText = ByteArray(buffer.remaining()).also { buffer.get(it) }
                return CipherMessage(tagSize, ivBytes, cipherText)
            }

            /**
             * The buffer is sized exactly for the four fields, so array() returns the full message
             * with no slack.
             */
            fun wrap(tagSize: Int, ivBytes: ByteArray, cipherText: ByteArray): ByteArray {
                val buffer = ByteBuffer.allocate(
                    1 + ivBytes.size + Int.SIZE_BYTES + cipherText.size
                )
                // write iv length
                buffer.put(ivBytes.size.toByte())
                // write iv content
                buffer.put(ivBytes)
                // write tag size
                buffer.putInt(tagSize)
                // write ciphertext
                buffer.put(cipherText)
                val cipherMessage = buffer.array()
                // content in memory, clear
                ivBytes.fill(0)
                cipherText.fill(0)
                return cipherMessage
            }
        }
    }
}
