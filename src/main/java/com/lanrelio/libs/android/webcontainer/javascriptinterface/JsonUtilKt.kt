package com.lanrelio.libs.android.webcontainer.javascriptinterface

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 内部 Json 解析实例（懒加载）
 */
private val lazyJson = lazy { Json(JSON_FORMAT) { isLenient = true } }

/**
 * This is declared after lazyJson but is only read inside the lazy block, so it is already set
 * when the Json instance is first built.
 */
private val JSON_FORMAT = Json.Default

/**
 * 获取 kotlin 使用的 [Json] 配置
 *
 * @return Json.Default 默认 JSON 解析配置
 */
internal fun getJsonFormat(): Json.Default = JSON_FORMAT

/**
 * 获取自定义配置后的 kotlin 使用的 [Json]
 *
 * @return Json JSON 解析实例
 */
internal fun getJson(): Json = getJsonInstance()

/**
 * 获取 JsonNode
 *
 * @return JsonNode
 */
internal fun JsonElement.toJsonNode(): JsonElementHolder = convertElement(this)

/**
 * 获取懒加载的 json 实例
 *
 * @return Json JSON 解析实例
 */
private fun getJsonInstance(): Json = lazyJson.value

/**
 * 转换 JsonElement 为 JsonNode
 *
 * 非字符串的原始值依次尝试按布尔、Long、Double 解析，均失败时为空值
 *
 * @param value JsonElement JsonElement value
 * @return JsonNode
 */
private fun convertElement(value: JsonElement): JsonElementHolder = when (value) {
    is JsonNull -> JsonPrimitiveValue(null as String?)
    is JsonPrimitive -> when {
        // Quoted values stay strings even when they look like numbers or booleans, so "123" is
        // kept as text.
        value.isString -> JsonPrimitiveValue(value.content)
        // The match ignores case, so an unquoted TRUE also becomes a Boolean.
        value.content.equals("true", true) || value.content.equals("false", true) -> JsonPrimitiveValue(
            value.content.toBoolean()
        )
        else -> {
            // Long is tried before Double, so 42 stays integral, while 1.5 and 1e3 become Double.
            // 9223372036854775808 is past the Long range and also becomes Double.
            value.content.toLongOrNull()?.let {
                JsonPrimitiveValue(it)
            } ?: value.content.toDoubleOrNull()?.let {
                JsonPrimitiveValue(it)
            } ?: JsonPrimitiveValue(null as String?)
        }
    }
    is JsonObject -> JsonObjectMap(value)
    is JsonArray -> JsArray(value)
}
