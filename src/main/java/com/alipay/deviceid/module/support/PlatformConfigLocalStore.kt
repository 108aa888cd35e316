package com.alipay.deviceid.module.support

import android.content.Context

/**
 * The locally kept copy of the platform configs (ConfigRepository): d one value, e all of them,
 * h replaces them with the latest fetched ones.
 */
class PlatformConfigLocalStore(context: Context) {

    private val preferences = context.getSharedPreferences("platform_config", Context.MODE_PRIVATE)

    fun d(key: String?): String? = key?.let { preferences.getString(it, null) }

    fun e(): Map<String, String> {
        val configs = HashMap<String, String>()
        preferences.all.forEach { (key, value) -> if (value is String) configs[key] = value }
        return configs
    }

    fun h(configs: Map<String, String?>) {
        val editor = preferences.edit().clear()
        configs.forEach { (key, value) -> if (value != null) editor.putString(key, value) }
        editor.apply()
    }
}
