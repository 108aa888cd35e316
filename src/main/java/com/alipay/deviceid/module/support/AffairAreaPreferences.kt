package com.alipay.deviceid.module.support

import android.content.Context

/**
 * The affairs area and service object the user chose, kept in preferences: the area's name
 * and code, the service object ("1" natural person, "2" legal person), and their setters.
 */
object AffairAreaPreferences {
    private const val PREFS = "affair_area"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getAreaName(context: Context?): String = context?.let { prefs(it).getString("areaName", "大连市") } ?: "大连市"

    @JvmStatic
    fun getAreaCode(context: Context?): String = context?.let { prefs(it).getString("areaCode", "210200") } ?: "210200"

    @JvmStatic
    fun getServiceObject(context: Context?): String = context?.let { prefs(it).getString("serviceObject", "1") } ?: "1"

    @JvmStatic
    fun setAreaName(areaName: String, context: Context) = prefs(context).edit().putString("areaName", areaName).apply()

    @JvmStatic
    fun setAreaCode(areaCode: String, context: Context) = prefs(context).edit().putString("areaCode", areaCode).apply()

    @JvmStatic
    fun setServiceObject(serviceObject: String, context: Context) = prefs(context).edit().putString("serviceObject", serviceObject).apply()
}
