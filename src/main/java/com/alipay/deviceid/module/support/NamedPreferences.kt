/*
 * Opens private SharedPreferences files by name, either from a given Context or from the
 * application context.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.content.SharedPreferences
import valnetor.android.util.AppContext

/**
 * Named SharedPreferences files of the app.
 */
object NamedPreferences {
    @JvmStatic
    fun get(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Uses AppContext.application, so it works where no Context is at hand.
     */
    @JvmStatic
    fun get(name: String): SharedPreferences = get(AppContext.application, name)

    /**
     * Gives null when the key is absent.
     */
    @JvmStatic
    fun getString(preferences: SharedPreferences, key: String): String? = preferences.getString(key, null)
}
