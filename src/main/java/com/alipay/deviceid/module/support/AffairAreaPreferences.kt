package com.alipay.deviceid.module.support

import android.content.Context

/**
 * The affairs area and service object the user chose, kept in preferences: the area's name [b]
 * and code [c], the service object [d] ("1" natural person, "2" legal person), and their setters.
 */
object AffairAreaPreferences {
    private const val PREFS = "affair_area"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun b(context: Context?): String = context?.let { prefs(it).getString("areaName", "大连市") } ?: "大连市"

    @JvmStatic
    fun c(context: Context?): String = context?.let { prefs(it).getString("areaCode", "210200") } ?: "210200"

    @JvmStatic
    fun d(context: Context?): String = context?.let { prefs(it).getString("serviceObject", "1") } ?: "1"

    @JvmStatic
    fun e(areaName: String, context: Context) = prefs(context).edit().putString("areaName", areaName).apply()

    @JvmStatic
    fun f(areaCode: String, context: Context) = prefs(context).edit().putString("areaCode", areaCode).apply()

    @JvmStatic
    fun g(serviceObject: String, context: Context) = prefs(context).edit().putString("serviceObject", serviceObject).apply()
}
