/*
 * Wraps Delegates.observable so each assignment reports its old and new values to onChange as one
 * PropertyChange.
 */
package com.lanrelio.libs.android.main

import com.alipay.deviceid.module.support.PropertyChange
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

private fun <T> observable(
    initialValue: T,
    onChange: (PropertyChange<T>) -> Unit
): ReadWriteProperty<Any?, T> {
    return Delegates.observable(initialValue) { _, oldValue, newValue ->
        onChange(PropertyChange(oldValue, newValue))
    }
}
