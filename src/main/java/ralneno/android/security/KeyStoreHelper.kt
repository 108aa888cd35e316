/*
 * Base for helpers that keep secret keys in the Android Keystore provider. Subclasses create a key
 * under an alias and fetch it back as a SecretKey, and can open the store through loadKeyStore.
 * They also share one lazily built SecureRandom.
 */
package ralneno.android.security

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.security.cert.CertificateException
import javax.crypto.SecretKey

abstract class KeyStoreHelper {
  companion object {
    private val providerNameLazy: Lazy<String> = lazy { "AndroidKeyStore" }
    /**
     * Provider name used as the KeyStore type, computed once on first read and visible within the
     * module.
     */
    internal val ANDROID_KEY_STORE: String get() = providerNameLazy.value
  }

  @Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class,
    CertificateException::class
  )
  abstract fun getSecretKey(alias: String): SecretKey

  @Throws(
    IOException::class,
    InvalidAlgorithmParameterException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
  )
  abstract fun createKey(alias: String)

  // 优先使用 SHA1PRNG,不可用时退回到以新种子构造的 SecureRandom
  protected val strongSecureRandom: SecureRandom by lazy {
    // getOrDefault takes its fallback as a ready value, so the seeded SecureRandom and its
    // 256-byte seed are built before the SHA1PRNG lookup's outcome is known.
    runCatching { SecureRandom.getInstance("SHA1PRNG") }
      .getOrDefault(SecureRandom(SecureRandom.getSeed(256)))
  }

  @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
  )
  /**
   * A KeyStore must be loaded before use; load(null) opens the provider's store without a stream
   * or password.
   */
  protected fun loadKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply {
    this.load(null)
  }
}
