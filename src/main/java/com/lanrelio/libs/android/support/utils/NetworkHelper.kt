/*
 * Deprecated shim whose only function reports connectivity by reading NetworkMonitor.isConnected.
 */
package com.lanrelio.libs.android.support.utils

import valnetor.android.util.network.NetworkMonitor

@Deprecated(replaceWith = ReplaceWith(expression = "NetworkUtil", imports = ["valnetor.android.util.network.NetworkUtil"]),
        message = "包名变更")
object NetworkHelper {

    @Deprecated(replaceWith = ReplaceWith(expression = "isConnected()", imports = ["valnetor.android.util.network.NetworkUtil"]),
            message = "包名变更")
    @JvmStatic
    fun isConnected(): Boolean {
        // The value is read on every call, so it reflects the monitor's current state and is never
        // stored here.
        return NetworkMonitor.isConnected
    }
}
