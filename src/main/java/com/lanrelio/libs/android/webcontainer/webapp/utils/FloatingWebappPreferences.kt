/*
 * Keeps the floating webapp panel's horizontal position and vertical fraction, and a separate
 * ordered list of webapp entries for each logged-in user, in one named SharedPreferences. Each
 * entry is saved as an encrypted "index:serialized" string in a string set. The set is keyed by an
 * MD5 of the user id. Reading decrypts each string, splits off its index and puts the entries back
 * in saved order. Both list operations do nothing when no user is logged in: reading returns an
 * empty list and saving writes nothing.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.content.SharedPreferences
import androidx.collection.ArraySet
import com.alipay.deviceid.module.support.NamedPreferences
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.base.utils.crypto.CryptogramUtil
import com.lanrelio.libs.android.support.utils.Md5Utils

internal object FloatingWebappPreferences {
    private const val prefsName = "FloatingWebappPreferences"
    private val SEPARATOR = ":".toRegex()

    /**
     * Reads 1 when never written; the setter uses apply(), so the new value is visible at once in
     * memory while the disk write happens later.
     */
    var horizontalPosition: Int
        get() = prefs().getInt("horizontal_position", 1)
        set(value) {
            prefs().edit().putInt("horizontal_position", value).apply()
        }

    /**
     * Reads 0.5 when never written.
     */
    var verticalPosition: Float
        get() = prefs().getFloat("vertical_position", 0.5f)
        set(value) {
            prefs().edit().putFloat("vertical_position", value).apply()
        }

    val floatingWebapps: List<WebappEntry> get() {
        val userHash = currentUserHash() ?: return emptyList()
        val saved = prefs().getStringSet("webapp_list_$userHash", null) ?: ArraySet()
        // A set keeps no order, so each entry's stored index picks its slot; saved "1:b" and "0:a"
        // come back as [a, b].
        val result = arrayOfNulls<WebappEntry>(saved.size)
        saved.forEach { encrypted ->
            val decrypted = CryptogramUtil.decryptString(encrypted)
            val parts = decrypted.split(SEPARATOR, 2)
            if (parts.size != 2) return@forEach
            val entry = WebappEntry.decode(parts[1]) ?: return@forEach
            val index = parts[0].toIntOrNull() ?: return@forEach
            // Out-of-range indexes are dropped, and any slot left empty is removed by
            // filterNotNull, so the list can be shorter than the set.
            if (index !in 0 until saved.size) return@forEach
            result[index] = entry
        }
        return result.filterNotNull()
    }

    /**
     * Replaces the current user's whole stored list; the list position becomes the stored index
     * that the reader uses to restore order.
     */
    fun saveWebapps(entries: List<WebappEntry>) {
        val userHash = currentUserHash() ?: return
        val separator = SEPARATOR.pattern
        val saved = ArraySet<String>()
        entries.forEachIndexed { index, entry ->
            val encrypted = CryptogramUtil.encryptString(
                index.toString() + separator + entry.serialize()
            )
            // Blank cipher text is not stored.
            if (encrypted.isNotBlank()) {
                saved.add(encrypted)
            }
        }
        prefs().edit().putStringSet("webapp_list_$userHash", saved).apply()
    }

    /**
     * Hashing the user id gives each account its own key suffix, so users on one device do not see
     * each other's lists.
     */
    private fun currentUserHash(): String? {
        return if (AccountService.locate().isLoggedIn()) {
            Md5Utils.md5(AccountService.locate().userId ?: "")
        } else {
            null
        }
    }

    private fun prefs(): SharedPreferences {
        return NamedPreferences.get(DisplayUtilsKt.getApplication(), prefsName)
    }
}
