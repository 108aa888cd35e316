/*
 * Keeps the old package's crypto entry points working by handing every call unchanged to
 * SecureCryptoHelper, while deprecation notices point callers to SecureCrypto. Encrypt and decrypt
 * come in byte-array and string forms, and keys can be wrapped and unwrapped. Each method is a
 * one-line delegation, so null handling and errors are whatever SecureCryptoHelper does.
 * @JvmStatic exposes them to Java as static methods; the reified unwrapKey overload has none and,
 * being reified, is callable from Kotlin only.
 */
package com.lanrelio.libs.android.support.security

import valnetor.android.security.SecureCryptoHelper
import java.security.Key
import kotlin.jvm.JvmStatic

@Deprecated(
  "包名变更",
  replaceWith = ReplaceWith("SecureCrypto", "valnetor.android.security.SecureCrypto")
)
object LegacySecureCrypto {

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("decrypt(cipherText)", "valnetor.android.security.SecureCrypto")
  )
  fun decrypt2(cipherText: ByteArray?): ByteArray? {
    return SecureCryptoHelper.decryptBytes(cipherText)
  }

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("decryptBase64(cipherText)", "valnetor.android.security.SecureCrypto")
  )
  fun decryptBase642(cipherText: String?): String? {
    return SecureCryptoHelper.decryptString(cipherText)
  }

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("encrypt(content)", "valnetor.android.security.SecureCrypto")
  )
  fun encrypt2(content: ByteArray?): ByteArray? {
    return SecureCryptoHelper.encryptBytes(content)
  }

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("encryptBase64(content)", "valnetor.android.security.SecureCrypto")
  )
  fun encryptBase642(content: String?): String? {
    return SecureCryptoHelper.encryptString(content)
  }

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("unwrap(keyBytes, wrappedKeyAlgorithm, wrappedKeyType)", "valnetor.android.security.SecureCrypto")
  )
  /**
   * wrappedKeyType fixes the Key subtype the result is returned as.
   */
  fun <T : Key> unwrapKey(
    keyBytes: ByteArray?,
    wrappedKeyAlgorithm: String?,
    wrappedKeyType: Class<T>
  ): T? {
    return SecureCryptoHelper.unwrapKey(keyBytes, wrappedKeyAlgorithm, wrappedKeyType)
  }

  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("unwrap(keyBytes, wrappedKeyAlgorithm)", "valnetor.android.security.SecureCrypto")
  )
  /**
   * Supplies T::class.java itself, so unwrapKey<SecretKey>(bytes, alg) matches the three-argument
   * call with SecretKey::class.java.
   */
  inline fun <reified T : Key> unwrapKey(keyBytes: ByteArray?, wrappedKeyAlgorithm: String?): T? =
    SecureCryptoHelper.unwrapKey(keyBytes, wrappedKeyAlgorithm, T::class.java)

  @JvmStatic
  @Deprecated(
    "包名变更",
    replaceWith = ReplaceWith("wrap(key)", "valnetor.android.security.SecureCrypto")
  )
  fun wrapKey(key: Key?): ByteArray? {
    return SecureCryptoHelper.wrapKey(key)
  }

}
