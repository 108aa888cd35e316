/*
 * Holds a single JSON primitive built from a Boolean, Number or nullable String and reads it back
 * as typed values. Each conversion runs at most once, on first access, and yields null when the
 * content does not convert or the primitive is JSON null.
 */
package com.lanrelio.libs.android.webcontainer.javascriptinterface

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

class JsonPrimitiveValue private constructor(jsonPrimitive: JsonPrimitive) : JsonElementHolder(jsonPrimitive) {
    /**
     * The lazy blocks read isNull, which depends on nullFlag declared below; this holds only
     * because no lazy value is read before construction finishes.
     */
    private val booleanValue: Lazy<Boolean?> = lazy { if (isNull) null else jsonPrimitive.booleanOrNull }
    private val floatValue: Lazy<Float?> = lazy { if (isNull) null else jsonPrimitive.floatOrNull }
    private val doubleValue: Lazy<Double?> = lazy { if (isNull) null else jsonPrimitive.doubleOrNull }
    private val intValue: Lazy<Int?> = lazy { if (isNull) null else jsonPrimitive.intOrNull }
    private val longValue: Lazy<Long?> = lazy { if (isNull) null else jsonPrimitive.longOrNull }
    /**
     * contentOrNull returns the raw text of any non-null primitive, so the number 42 yields the
     * string "42".
     */
    private val stringValue: Lazy<String?> = lazy { if (isNull) null else jsonPrimitive.contentOrNull }
    private val nullFlag: Boolean = jsonPrimitive is JsonNull

    constructor(booleanValue: Boolean) : this(JsonPrimitive(booleanValue))

    constructor(numberValue: Number) : this(JsonPrimitive(numberValue))

    /**
     * A null String becomes JsonNull, so isNull is true and every typed getter returns null.
     */
    constructor(stringValue: String?) : this(JsonPrimitive(stringValue))

    /**
     * JvmName names the Java getter doubleOrNull rather than getDoubleOrNull; the getters below
     * follow the same pattern.
     */
    @get:JvmName("doubleOrNull")
    val doubleOrNull: Double?
        get() = doubleValue.value

    @get:JvmName("booleanOrNull")
    val booleanOrNull: Boolean?
        get() = booleanValue.value

    @get:JvmName("floatOrNull")
    val floatOrNull: Float?
        get() = floatValue.value

    @get:JvmName("intOrNull")
    val intOrNull: Int?
        get() = intValue.value

    @get:JvmName("longOrNull")
    val longOrNull: Long?
        get() = longValue.value

    @get:JvmName("stringOrNull")
    val stringOrNull: String?
        get() = stringValue.value

    val isNull: Boolean
        get() = nullFlag
}
