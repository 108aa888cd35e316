/*
 * Keeps one boolean, whether the user agreed, in the private preferences file privacy_settings
 * under the key agreed.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import valnetor.android.util.AppContext

/**
 * The user's answer to the privacy agreement, kept across restarts.
 */
object PrivacySettings {
    private const val PREFS_NAME = "privacy_settings"
    private const val KEY_AGREED = "agreed"

    /**
     * Fetched again on each use from the application context, so no Activity is held.
     */
    private val prefs get() = AppContext.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Answers false until setAgreed has run at least once.
     */
    @JvmStatic
    fun isAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply()
    }
}
