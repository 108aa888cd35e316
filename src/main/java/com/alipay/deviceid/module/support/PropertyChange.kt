package com.alipay.deviceid.module.support

/**
 * The value of an observed property before and after an assignment.
 */
data class PropertyChange<T>(val oldValue: T, val newValue: T)
