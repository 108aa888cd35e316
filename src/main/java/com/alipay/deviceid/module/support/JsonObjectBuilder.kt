package com.alipay.deviceid.module.support

import kotlinx.serialization.json.JsonDslMarker
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Builder class to build instances of [JsonObject].
 */
@JsonDslMarker
public class JsonObjectBuilder @PublishedApi internal constructor() {
    /**
     * A later put with the same key replaces the earlier element. mutableMapOf keeps
     * first-insertion order.
     */
    private val entries = mutableMapOf<String, JsonElement>()

    @PublishedApi
    internal fun build(): JsonObject = JsonObject(entries)

    /**
     * Add a key-value pair to the builder and return the element previously stored under [key].
     */
    public fun put(key: String, element: JsonElement): JsonElement? = entries.put(key, element)
}
