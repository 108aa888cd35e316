package com.alipay.deviceid.module.support

import com.alipay.deviceid.module.support.db0
import com.alipay.deviceid.module.support.ih2

/**
 * One implementation per value type T; encode writes a value through the given db0.
 */
interface ValueCodec<T> {
    fun getDescriptor(): ih2
    fun encode(encoder: db0, value: T)
}
