package com.alipay.deviceid.module.support

import android.content.Context
import android.content.SharedPreferences

/**
 * Named preference stores of the app: of(context).open(name) opens one, whose [Store.get] reads a
 * key (the default where it is missing), [Store.put] writes a key, [Store.remove] removes one.
 */
class PreferenceStores private constructor(private val context: Context) {

    companion object {
        @JvmStatic
        fun of(context: Context): PreferenceStores = PreferenceStores(context.applicationContext ?: context)
    }

    fun open(name: String): Store = Store(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    class Store(private val preferences: SharedPreferences) {

        fun get(key: String, defaultValue: Any?): Any? = preferences.all[key] ?: defaultValue

        fun put(key: String, value: Any?) {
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

        fun remove(key: String) {
            preferences.edit().remove(key).apply()
        }
    }
}
