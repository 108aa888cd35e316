package com.alipay.deviceid.module.support

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Reads a value of T from this package's [Decoder]; its descriptor tells whether the value is nullable.
 */
interface DeserializationStrategy<T> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T
}
