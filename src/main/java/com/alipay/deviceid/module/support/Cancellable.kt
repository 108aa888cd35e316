package com.alipay.deviceid.module.support

/**
 * Handle of a running request (location, geocoding): cancel() stops it and drops its answer.
 */
fun interface Cancellable {
    fun cancel()
}
