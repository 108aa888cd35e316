package com.alipay.deviceid.module.support

import android.content.Context
import android.content.SharedPreferences

/**
 * Named preference stores of the app: c(context).f(name) opens one, whose d reads a key (the
 * default where it is missing), e writes a key, a removes one.
 */
class PreferenceStores private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun c(context: Context): PreferenceStores = PreferenceStores(context.applicationContext ?: context)
    }

    fun f(name: String): Store = Store(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    class Store(private val preferences: SharedPreferences) {

        fun d(key: String, defaultValue: Any?): Any? = preferences.all[key] ?: defaultValue

        fun e(key: String, value: Any?) {
            val editor = preferences.edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        fun a(key: String) {
            preferences.edit().remove(key).apply()
        }
    }
}
