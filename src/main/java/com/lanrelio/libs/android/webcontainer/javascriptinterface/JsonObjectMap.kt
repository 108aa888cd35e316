package com.lanrelio.libs.android.webcontainer.javascriptinterface

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject

/**
 * Map operations go to map, and the JsonNode base gets the same map instance through
 * JsonElementMap.
 */
class JsonObjectMap private constructor(
    private val map: MutableMap<String, JsonElementHolder>
) : JsonElementHolder(JsonObject(JsonElementHolder.ReadOnlyJsonMap(map))), MutableMap<String, JsonElementHolder> by map {

    constructor() : this(mutableMapOf<String, JsonElementHolder>())

    /**
     * A null object gives an empty map. mutableMapOf keeps insertion order, so keys stay in source
     * order.
     */
    constructor(jsonObject: JsonObject?) : this(
        mutableMapOf<String, JsonElementHolder>().apply {
            if (jsonObject != null) {
                for ((key, value) in jsonObject) {
                    put(key, value.toJsonNode())
                }
            }
        }
    )

    /**
     * 从 JSON 串初始化并转换为 JsonObjectMap
     * @param raw String? JSON 字符串
     */
    constructor(raw: String?) : this(
        (if (raw.isNullOrEmpty()) null else {
            // A null or empty raw string gives an empty map instead of throwing.
            try {
                // Any top-level value that is not an object fails this cast.
                getJsonFormat().parseToJsonElement(raw) as JsonObject
            } catch (e: SerializationException) {
                // Parse errors are rethrown as IllegalArgumentException, so callers handle a
                // single exception type.
                throw IllegalArgumentException("JSON 解析异常：${e.message}")
            } catch (ignore: ClassCastException) {
                throw IllegalArgumentException("需要 JSON Object 而不是 JSON Array")
            }
        })
    )

    /**
     * Returning Nothing lets every get* accessor end in `?: missingParam(key)` and keep a non-null
     * type.
     */
    private fun missingParam(key: String): Nothing {
        throw IllegalArgumentException("缺少必要参数：$key")
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return JsonObjectMap? 值
     */
    fun findObject(key: String): JsonObjectMap? {
        // Every find* returns null when the key is absent or when the conversion yields null. The
        // matching get* throws instead.
        return get(key)?.asObject()
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return JsonObjectMap 值
     */
    fun getObject(key: String): JsonObjectMap {
        // A key that is present but whose value converts to null gets the same missing-parameter
        // error as an absent key.
        return findObject(key) ?: missingParam(key)
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return JsArray? 值
     */
    fun findArray(key: String): JsArray? {
        return get(key)?.asArray()
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return JsArray 值
     */
    fun getArray(key: String): JsArray {
        return findArray(key) ?: missingParam(key)
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return String? 值
     */
    fun findString(key: String): String? {
        return get(key)?.asPrimitive()?.stringOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return String 值
     */
    fun getString(key: String): String {
        return findString(key) ?: missingParam(key)
    }

    /**
     * 设置字符串键值
     * @param key String 键
     * @param value String 值
     */
    fun putString(key: String, value: String) {
        // Every put* replaces any existing value under the same key.
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Boolean? 值
     */
    fun findBoolean(key: String): Boolean? {
        return get(key)?.asPrimitive()?.booleanOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Boolean 值
     */
    fun getBoolean(key: String): Boolean {
        return findBoolean(key) ?: missingParam(key)
    }

    /**
     * 设置布尔键值
     * @param key String 键
     * @param value Boolean 值
     */
    fun putBoolean(key: String, value: Boolean) {
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Double? 值
     */
    fun findDouble(key: String): Double? {
        return get(key)?.asPrimitive()?.doubleOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Double 值
     */
    fun getDouble(key: String): Double {
        return findDouble(key) ?: missingParam(key)
    }

    /**
     * 设置 Double 键值
     * @param key String 键
     * @param value Double 值
     */
    fun putDouble(key: String, value: Double) {
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Float? 值
     */
    fun findFloat(key: String): Float? {
        return get(key)?.asPrimitive()?.floatOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Float 值
     */
    fun getFloat(key: String): Float {
        return findFloat(key) ?: missingParam(key)
    }

    /**
     * 设置 Float 键值
     * @param key String 键
     * @param value Float 值
     */
    fun putFloat(key: String, value: Float) {
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Int? 值
     */
    fun findInt(key: String): Int? {
        return get(key)?.asPrimitive()?.intOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Int 值
     */
    fun getInt(key: String): Int {
        return findInt(key) ?: missingParam(key)
    }

    /**
     * 设置 Int 键值
     * @param key String 键
     * @param value Int 值
     */
    fun putInt(key: String, value: Int) {
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Long? 值
     */
    fun findLong(key: String): Long? {
        return get(key)?.asPrimitive()?.longOrNull
    }

    /**
     * 根据键获取值
     * @param key String 键
     * @return Long 值
     */
    fun getLong(key: String): Long {
        return findLong(key) ?: missingParam(key)
    }

    /**
     * 设置 Long 键值
     * @param key String 键
     * @param value Long 值
     */
    fun putLong(key: String, value: Long) {
        put(key, JsonPrimitiveValue(value))
    }

    /**
     * 设置 JsonObject 键值
     * @param key String 键
     * @param value JsonObjectMap 值
     */
    fun putObject(key: String, value: JsonObjectMap) {
        // The given instance is stored, not copied, so later changes to value show up in this map.
        put(key, value)
    }

    /**
     * 设置 JsonArray 键值
     * @param key String 键
     * @param value JsArray 值
     */
    fun putArray(key: String, value: JsArray) {
        put(key, value)
    }

}
