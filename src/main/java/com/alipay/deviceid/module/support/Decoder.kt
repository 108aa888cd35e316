/*
 * Declares a format-independent reader for kotlinx.serialization that yields primitives, enums and
 * inline values, and opens nested structures through beginStructure. Whole objects are read by
 * passing this decoder to a DeserializationStrategy, which calls back into these methods to build
 * its result.
 */
package com.alipay.deviceid.module.support

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.modules.SerializersModule

interface Decoder {
    fun decodeBoolean(): Boolean
    fun decodeByte(): Byte
    fun decodeShort(): Short
    fun decodeInt(): Int
    fun decodeLong(): Long
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeChar(): Char
    fun decodeString(): String
    fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    @ExperimentalSerializationApi
    fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder

    val serializersModule: SerializersModule

    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    /**
     * The deserializer drives the reading, so what is consumed and returned depends entirely on
     * the strategy passed in.
     */
    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    // Non-nullable descriptors are read directly unless a not-null mark says otherwise
    @ExperimentalSerializationApi
    fun <T> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T>): T? {
        // Because && short-circuits, a not-null mark is consumed only for non-nullable
        // descriptors, while nullable descriptors go straight to the deserializer.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            decodeNull()
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    @ExperimentalSerializationApi
    fun decodeNull(): Nothing?

    @ExperimentalSerializationApi
    fun decodeNotNullMark(): Boolean
}
