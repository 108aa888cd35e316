/*
 * Wraps a mutable list of JsonElementHolder items as a JavaScript-facing JSON array. The same list
 * backs the MutableList delegation and the typed get, add and set helpers, and it is also given to
 * the superclass's JsonArray through ReadOnlyJsonList. The typed getters return null when
 * asPrimitive yields null or its OrNull conversion does. The push variants only forward to the
 * matching add.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray

/**
 * js array
 */
class JsArray private constructor(
    private val items: MutableList<JsonElementHolder>,
) : JsonElementHolder(JsonArray(JsonElementHolder.ReadOnlyJsonList(items))),
    MutableList<JsonElementHolder> by items {

    constructor() : this(ArrayList())

    /**
     * Converts each element with toJsonNode, and a null array gives an empty list.
     */
    constructor(array: JsonArray?) : this(
        ArrayList<JsonElementHolder>().also { list ->
            array?.forEach { element -> list.add(element.toJsonNode()) }
        },
    )

    /**
     * Null or empty text passes null to the JsonArray constructor, which gives an empty array.
     * Malformed JSON, or a parsed element that is not a JsonArray and fails the cast, is rethrown
     * as IllegalArgumentException.
     */
    constructor(s: String?) : this(
        try {
            if (s.isNullOrEmpty()) null else getJsonFormat().parseToJsonElement(s) as JsonArray
        } catch (e: SerializationException) {
            throw IllegalArgumentException("JSON 解析异常：" + e.message)
        } catch (ce: ClassCastException) {
            throw java.lang.IllegalArgumentException("需要 JSON Array 而不是 JSON Object")
        },
    )

    /**
     * Because every constructor backs items with an ArrayList, each index-based getter and setter
     * throws IndexOutOfBoundsException for an index outside 0 until size.
     */
    fun getArray(index: Int) = items[index].asArray()

    fun getBoolean(index: Int) = items[index].asPrimitive()?.booleanOrNull

    fun getDouble(index: Int) = items[index].asPrimitive()?.doubleOrNull

    fun getFloat(index: Int) = items[index].asPrimitive()?.floatOrNull

    fun getInt(index: Int) = items[index].asPrimitive()?.intOrNull

    fun getLong(index: Int) = items[index].asPrimitive()?.longOrNull

    fun getObject(index: Int) = items[index].asObject()

    fun getString(index: Int) = items[index].asPrimitive()?.stringOrNull

    fun addDouble(value: Double) {
        items.add(JsonPrimitiveValue(value))
    }

    fun addFloat(value: Float) {
        items.add(JsonPrimitiveValue(value))
    }

    fun addInt(value: Int) {
        items.add(JsonPrimitiveValue(value))
    }

    fun addLong(value: Long) {
        items.add(JsonPrimitiveValue(value))
    }

    /**
     * Stores the given array itself rather than a copy, so later changes to value show up inside
     * this array.
     */
    fun addArray(value: JsArray) {
        items.add(value)
    }

    fun addObject(value: JsonObjectMap) {
        items.add(value)
    }

    fun addString(value: String) {
        items.add(JsonPrimitiveValue(value))
    }

    fun addBoolean(value: Boolean) {
        items.add(JsonPrimitiveValue(value))
    }

    fun pushDouble(value: Double) = addDouble(value)

    fun pushFloat(value: Float) = addFloat(value)

    fun pushInt(value: Int) = addInt(value)

    fun pushLong(value: Long) = addLong(value)

    fun pushArray(value: JsArray) = addArray(value)

    fun pushObject(value: JsonObjectMap) = addObject(value)

    fun pushString(value: String) = addString(value)

    fun pushBoolean(value: Boolean) = addBoolean(value)

    /**
     * The setters replace an existing slot and never grow the list, so index must already be below
     * size.
     */
    fun setDouble(index: Int, value: Double) {
        items[index] = JsonPrimitiveValue(value)
    }

    fun setFloat(index: Int, value: Float) {
        items[index] = JsonPrimitiveValue(value)
    }

    fun setInt(index: Int, value: Int) {
        items[index] = JsonPrimitiveValue(value)
    }

    fun setLong(index: Int, value: Long) {
        items[index] = JsonPrimitiveValue(value)
    }

    fun setArray(index: Int, value: JsArray) {
        items[index] = value
    }

    fun setObject(index: Int, value: JsonObjectMap) {
        items[index] = value
    }

    fun setString(index: Int, value: String) {
        items[index] = JsonPrimitiveValue(value)
    }

    fun setBoolean(index: Int, value: Boolean) {
        items[index] = JsonPrimitiveValue(value)
    }
}
