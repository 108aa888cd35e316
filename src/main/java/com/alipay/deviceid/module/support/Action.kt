package com.alipay.deviceid.module.support

/**
 * Callback that takes no arguments and returns nothing.
 */
interface Action {
    fun invoke()
}
