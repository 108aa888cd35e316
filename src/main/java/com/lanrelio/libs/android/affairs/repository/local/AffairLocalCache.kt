/*
 * Saves JSON text in one named preference store and reads it back as typed beans through Gson.
 * Each save method stores a caller-supplied string under a key made of a fixed prefix followed by
 * its arguments. The matching load method rebuilds that same key, returns null when it finds only
 * the empty default, and otherwise parses the text. A load therefore sees data only after a save
 * with identical key arguments, and nothing checks that the stored text is valid JSON.
 */
package com.lanrelio.libs.android.affairs.repository.local

import com.alipay.deviceid.module.support.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean
import com.lanrelio.libs.android.support.AppFacade

/**
 * <p>
 *   将缓存信息保存到SharedPreference
 * </p>
 */
class AffairLocalCache {
    //cacheName
    private val cacheName = "home_affair_cache"
    //分类列表键前缀
    private val classifyKeyPrefix = "affair_class"
    //分类详情键前缀
    private val classifyDetailKeyPrefix = "affair_class_detial"
    //区域键
    private val areaKey = "affair_area"
    /**
     * A single Gson instance is shared by all three loaders.
     */
    private val gson = Gson()

    /**
     * 加载区域级联缓存
     */
    fun loadAreas(): List<AffairLocationOneBean>? {
        // A missing key falls back to the default "", and that empty string is the only value
        // mapped to null.
        var data = PreferenceHelper.getPreferences(AppFacade.getApplication(), cacheName).getString(areaKey, "")
        if ("" == data) {
            return null
        } else {
            // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
            // AffairLocationOneBean items rather than untyped maps.
            var typeToken = object :
                TypeToken<List<AffairLocationOneBean>>() {}.type
            return gson.fromJson(data, typeToken)
        }
    }

    /**
     * 加载分类缓存
     */
    fun loadClassifies(areaCode: String, classifyType: String, serviceObject: String):
            List<AffairClassifyBean>? {
        // The key is the prefix plus the three arguments joined with no separator: areaCode
        // "3301", classifyType "1" and serviceObject "2" give "affair_class330112". saveClassifies
        // must receive the same three values.
        var data = PreferenceHelper.getPreferences(
            AppFacade.getApplication(), cacheName
        ).getString(classifyKeyPrefix + areaCode + classifyType + serviceObject, "")
        if ("" == data) {
            return null
        } else {
            var typeToken = object :
                TypeToken<List<AffairClassifyBean>>() {}.type
            return gson.fromJson(data, typeToken)
        }
    }

    /**
     * 加载分类详情缓存
     */
    fun loadClassifyDetail(areaCode: String,id: String, serviceObject: String): AffairClassifyListBean? {
        var data =  PreferenceHelper.getPreferences(
            AppFacade.getApplication(),
            cacheName
        ).getString(classifyDetailKeyPrefix + areaCode + id + serviceObject,"")
        if ("" == data) {
            return null
        } else {
            var typeToken = object :
                TypeToken<AffairClassifyListBean>() {}.type
            // Detail entries hold one JSON object, not a list.
            return gson.fromJson(data, typeToken)
        }
    }

    /**
     * 保存区域缓存
     */
    fun saveAreas(dataString: String) {
        val editor = PreferenceHelper.getPreferences(AppFacade.getApplication(), cacheName).edit()
        editor.putString(areaKey, dataString)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later load in the same process already sees the new string.
        editor.apply()
    }

    /**
     * 保存分类缓存
     */
    fun saveClassifies(
        dataString: String,
        areaCode: String,
        classifyType: String,
        serviceObject: String
    ) {
        val editor = PreferenceHelper.getPreferences(AppFacade.getApplication(), cacheName).edit()
        // The key parts are in the same order as in loadClassifies: areaCode, classifyType,
        // serviceObject.
        editor.putString(classifyKeyPrefix  + areaCode + classifyType + serviceObject, dataString)
        editor.apply()
    }

    /**
     * 保存分类详情缓存
     */
    fun saveClassifyDetail(dataString: String, areaCode: String,id: String,serviceObject: String) {
        val editor = PreferenceHelper.getPreferences(AppFacade.getApplication(), cacheName).edit()
        // The JSON comes first in the parameters, but the key uses only areaCode, id and
        // serviceObject, in the order loadClassifyDetail reads them.
        editor.putString(classifyDetailKeyPrefix + areaCode + id + serviceObject, dataString)
        editor.apply()
    }
}
