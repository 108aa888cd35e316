/*
 * Keeps one encrypted avatar URL per mobile number in a lazily opened preferences store, keyed by
 * the MD5 of the number. Saving hashes the number and encrypts the URL off the caller's thread,
 * then writes; reading hashes the same way and decrypts the stored text.
 */
package com.lanrelio.libs.android.account.repository.local

import android.content.SharedPreferences
import com.alipay.deviceid.module.support.PreferenceHelper
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.security.LegacySecureCrypto
import com.lanrelio.libs.android.support.utils.Md5Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Avatar URLs are stored encrypted, keyed by the MD5 hash of the mobile number.
object AvatarCache {
    /**
     * The store is opened on first access, not when the object is initialised.
     */
    private val preferencesLazy: Lazy<SharedPreferences> =
        lazy { PreferenceHelper.getPreferences(AppFacade.getApplication(), "user_avatar_preview") }
    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private suspend fun decryptValue(s: String?): String? {
        // A null value is returned as null without touching the cipher.
        if (s == null) return null
        return withContext(Dispatchers.Default) {
            LegacySecureCrypto.decryptBase642(s)
        }
    }

    private suspend fun encryptValue(s: String?): String? {
        // A null URL or the text "null" becomes null, and putting null removes the key, so a later
        // read finds no URL.
        if (s == null || s == "null") return null
        return withContext(Dispatchers.Default) {
            LegacySecureCrypto.encryptBase642(s)
        }
    }

    /**
     * Drops the URLs cached for every number; apply commits asynchronously.
     */
    fun clearPreferences() {
        preferences.edit().let {
            it.clear()
            it.apply()
        }
    }

    suspend fun getAvatarUrl(mobile: String): String? {
        // An empty number has no entry, so it skips hashing and lookup.
        if (mobile.isEmpty()) return null
        val key = withContext(Dispatchers.Default) {
            Md5Utils.md5(mobile)
        }
        val value = PreferenceHelper.getString(preferences, key)
        return decryptValue(value)
    }

    suspend fun saveAvatarUrl(mobile: String, avatarUrl: String?) {
        if (mobile.isEmpty()) return
        val key = withContext(Dispatchers.Default) {
            Md5Utils.md5(mobile)
        }
        preferences.edit().let {
            it.putString(key, encryptValue(avatarUrl))
            it.apply()
        }
    }
}
