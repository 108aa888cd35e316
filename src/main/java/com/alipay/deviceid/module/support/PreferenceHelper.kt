package com.alipay.deviceid.module.support

import android.content.Context
import android.content.SharedPreferences

/** Opens a private preferences file by name and reads a string from it (null when absent). */
object PreferenceHelper {
    @JvmStatic
    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(preferences: SharedPreferences, key: String): String? = preferences.getString(key, null)
}
