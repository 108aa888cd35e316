package com.alipay.deviceid.module.support

import android.content.Context

/**
 * The locally kept copy of the platform configs (ConfigRepository): [get] one value, [getAll] all of
 * them, [replaceAll] replaces them with the latest fetched ones.
 */
class PlatformConfigLocalStore(context: Context) {

    private val preferences = context.getSharedPreferences("platform_config", Context.MODE_PRIVATE)

    fun get(key: String?): String? = key?.let { preferences.getString(it, null) }

    fun getAll(): Map<String, String> {
        val configs = HashMap<String, String>()
        preferences.all.forEach { (key, value) -> if (value is String) configs[key] = value }
        return configs
    }

    fun replaceAll(configs: Map<String, String?>) {
        val editor = preferences.edit().clear()
        configs.forEach { (key, value) -> if (value != null) editor.putString(key, value) }
        editor.apply()
    }
}
