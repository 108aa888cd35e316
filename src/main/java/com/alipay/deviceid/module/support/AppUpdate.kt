package com.alipay.deviceid.module.support

/**
 * A screen that offers the app update (the update dialog's host).
 */
interface AppUpdate {

    /** Whether the user asked for this check himself; a prompt he did not ask for is kept to once a day. */
    fun isActive(): Boolean
}
