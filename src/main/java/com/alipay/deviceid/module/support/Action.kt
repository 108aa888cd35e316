/*
 * A function interface with one no-argument, no-result method.
 */
package com.alipay.deviceid.module.support

fun interface Action {
    fun invoke()
}
