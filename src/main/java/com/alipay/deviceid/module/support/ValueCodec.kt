package com.alipay.deviceid.module.support

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * One implementation per value type T; encode writes a value through the given Encoder.
 */
interface ValueCodec<T> {
    fun getDescriptor(): SerialDescriptor
    fun encode(encoder: Encoder, value: T)
}
