/*
 * Single shared holder for the account provider the message screens call; configure runs a setup
 * block with the module as receiver.
 */
package com.lanrelio.libs.android.message

import com.alipay.deviceid.module.support.AccountController
import com.lanrelio.libs.android.message.provider.EmptyMessageProvider

object MessageModule {

    var provider: AccountController = EmptyMessageProvider

    /** Callers reach the module through this. */
    @JvmStatic
    val instance: MessageModule
        get() = this

    @JvmStatic
    fun configure(block: MessageModule.() -> Unit) {
        block()
    }
}
