/*
 * Declares encrypting and decrypting byte arrays, and wrapping a Key into bytes or unwrapping
 * bytes back into a requested Key type.
 */
package ralneno.android.security

import java.security.Key

interface KeyCipher {
  @Throws(Throwable::class)
  fun decrypt(cipherText: ByteArray): ByteArray
  @Throws(Throwable::class)
  fun encrypt(content: ByteArray): ByteArray
  @Throws(Throwable::class)
  fun wrapKey(key: Key): ByteArray
  @Throws(Throwable::class)
  fun <T : Key> unwrapKey(keyBytes: ByteArray, wrappedKeyAlgorithm: String, wrappedKeyType: Class<T>): T
}
