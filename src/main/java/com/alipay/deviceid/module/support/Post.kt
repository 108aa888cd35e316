package com.alipay.deviceid.module.support

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] later on the main thread. */
fun post(action: () -> Unit) {
    mainHandler.post(action)
}
