/*
 * Wraps the two halves of a digital envelope as stateless string helpers: AES in CBC mode with
 * PKCS7 padding for the payload under a caller-supplied key string, and RSA with PKCS#1 padding
 * for sealing text under a Base64 X.509 public key. generateAesKey yields key strings of the
 * length the AES methods accept. Every method logs an internal failure and returns null instead of
 * throwing, and the encrypt and decrypt methods return null or empty text unchanged.
 */
package com.lanrelio.libs.android.httpx.secure

import android.util.Base64
import android.util.Log
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import valnetor.android.util.codec.encodeHexString2
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 数字信封助手
 */
object DigitalEnvelopeHelper {

    private const val LOG_TAG = "DigitalEnvelopeHelper"

    private const val AES_ALGORITHM = "AES" // AES 算法名称
    /**
     * encryptAes and decryptAes both use this fixed IV, so text encrypted here only decrypts with
     * the same value; its 16 characters give the 16-byte IV that AES-CBC requires.
     */
    private const val AES_IV = "E08ADE2699714B87" // 偏移量
    private const val SECURE_RANDOM_ALGORITHM = "SHA1PRNG"
    private const val AES_TRANSFORMATION = AES_ALGORITHM + "/CBC/PKCS7Padding" // cbc 模式, 补码方式

    private const val RSA_ALGORITHM = "RSA" // RSA 算法名称
    private const val SIGNATURE_ALGORITHM = "SHA1WithRSA" // RSA 签名算法名称
    private const val RSA_TRANSFORMATION = RSA_ALGORITHM + "/ECB/PKCS1Padding" // ecb 模式, 补码方式

    fun decryptAes(text: String?, aesKey: String): String? {
        if (text.isNullOrEmpty()) return text
        return try {
            // The key is taken byte for byte as US-ASCII, so it must be 16, 24 or 32 characters
            // long; any other length makes init throw, and the method then returns null.
            val aesKeySpec = SecretKeySpec(aesKey.toByteArray(Charsets.US_ASCII), AES_ALGORITHM) // 密钥规范
            val aesIvParameterSpec = IvParameterSpec(AES_IV.toByteArray()) // 偏移量
            val aesCipher = Cipher.getInstance(AES_TRANSFORMATION) // 将加密算法, 填充方式进行拼接
            aesCipher.init(Cipher.DECRYPT_MODE, aesKeySpec, aesIvParameterSpec)
            // Input must be unwrapped Base64, and the plain bytes are read back as UTF-8; bad
            // Base64 or bad padding ends in the catch.
            String(aesCipher.doFinal(Base64.decode(text, Base64.NO_WRAP)))
        } catch (t: Throwable) {
            if (Logger.isEnabled()) {
                LogUtils.println(
                    Log.ERROR, LOG_TAG, """
                |
                |进行 AES 解密时发生错误
                |text: $text
                |exception: $t
                """.trimMargin(), null
                )
            }
            null
        }
    }

    fun encryptAes(text: String?, aesKey: String): String? {
        if (text.isNullOrEmpty()) return text
        return try {
            val aesKeySpec = SecretKeySpec(aesKey.toByteArray(Charsets.US_ASCII), AES_ALGORITHM) // 密钥规范
            val aesIvParameterSpec = IvParameterSpec(AES_IV.toByteArray()) // 偏移量
            val aesCipher = Cipher.getInstance(AES_TRANSFORMATION) // 将加密算法, 填充方式进行拼接
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, aesIvParameterSpec)
            // Plaintext is encoded as UTF-8 and the ciphertext is turned into text by
            // encodeHexString2, whereas decryptAes reads Base64.
            aesCipher.doFinal(text.toByteArray()).encodeHexString2()
        } catch (t: Throwable) {
            if (Logger.isEnabled()) {
                LogUtils.println(
                    Log.ERROR, LOG_TAG, """
                |
                |进行 AES 加密时发生错误
                |text: $text
                |exception: $t
                """.trimMargin(), null
                )
            }
            null
        }
    }

    /**
     * Twelve random bytes encode to exactly 16 Base64 characters with no padding, because 12 is a
     * multiple of 3; as US-ASCII that is a 16-byte AES-128 key.
     */
    fun generateAesKey(): String? = try {
        val result = ByteArray(12)
        val temp = ByteArray(1)
        val secureRandom = SecureRandom.getInstance(SECURE_RANDOM_ALGORITHM)
        var i = 0
        while (i < 12) {
            secureRandom.nextBytes(temp)
            @Suppress("USELESS_CAST")
            result[i] = (temp[0].takeIf { it != 0.toByte() } as Byte?) ?: continue
            i++
        }
        Base64.encodeToString(result, Base64.NO_WRAP)
    } catch (t: Throwable) {
        Logger.errorWithTagAndThrowable(LOG_TAG, "生成随机 AES 密钥时发生错误", t)
        null
    }

    fun encryptRsa(text: String?, rsaPublicKey: String): String? {
        if (text.isNullOrEmpty()) return text
        return try {
            val keyByte = Base64.decode(rsaPublicKey, Base64.NO_WRAP)
            val rsaKeySpec = X509EncodedKeySpec(keyByte)
            val rsaKeyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
            val rsaRealPublicKey = rsaKeyFactory.generatePublic(rsaKeySpec)
            val rsaCipher = Cipher.getInstance(RSA_TRANSFORMATION)
            rsaCipher.init(Cipher.ENCRYPT_MODE, rsaRealPublicKey)
            val out = ByteArrayOutputStream()
            // 分段加密, 每段最多 117 字节
            text.toByteArray().inputStream().buffered().apply {
                // 117 is 128 minus the 11 bytes of PKCS#1 v1.5 overhead, which is the limit for a
                // 1024-bit key. Each doFinal resets the cipher for the next chunk. For example,
                // 300 bytes are read as 117, 117 and 66 bytes, giving three concatenated 128-byte
                // blocks.
                val buffer = ByteArray(117)
                var length = read(buffer)
                while (length != -1) {
                    out.write(rsaCipher.doFinal(buffer, 0, length))
                    length = read(buffer)
                }
            }
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        } catch (t: Throwable) {
            if (Logger.isEnabled()) {
                LogUtils.println(
                    Log.ERROR, LOG_TAG, """
                |
                |进行 RSA 加密时发生错误
                |key: $rsaPublicKey
                |exception: $t
                """.trimMargin(), null
                )
            }
            null
        }
    }

}
