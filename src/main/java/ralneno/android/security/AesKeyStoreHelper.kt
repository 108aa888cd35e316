/*
 * Keeps an AES key in the Android Keystore under an alias and creates it the first time it is
 * asked for. getSecretKey checks the alias, calls createKey if the alias is absent, then reads the
 * entry back as a secret key.
 */
package ralneno.android.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * An AES key kept in the Android Keystore under an alias, made on first use.
 */
internal class AesKeyStoreHelper : KeyStoreHelper() {

    override fun getSecretKey(alias: String): SecretKey {
        val keyStore = loadKeyStore()
        if (!keyStore.containsAlias(alias)) createKey(alias)
        // The entry is read without protection parameters and cast to a secret key entry, so an
        // alias holding another entry type throws ClassCastException.
        return (keyStore.getEntry(alias, null) as java.security.KeyStore.SecretKeyEntry).secretKey
    }

    override fun createKey(alias: String) {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        // The key is 256-bit and limited to GCM with no padding for encrypt and decrypt, matching
        // the AES/GCM/NoPadding transformation. Other block modes or paddings will be refused for
        // this key.
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
            strongSecureRandom
        )
        generator.generateKey()
    }
}
