package com.alipay.deviceid.module.support

import android.os.Handler
import android.os.Message

/**
 * A Handler.Callback (the location timeouts) that can be cancelled: once cancelled it handles no
 * more messages. The block runs with the callback as receiver, so it can cancel itself.
 */
class CancellableHandlerCallback(private val block: CancellableHandlerCallback.(Message) -> Boolean) : Handler.Callback, Cancellable {
    @Volatile
    private var cancelled = false

    override fun handleMessage(msg: Message): Boolean = !cancelled && block(msg)

    override fun cancel() {
        cancelled = true
    }
}
