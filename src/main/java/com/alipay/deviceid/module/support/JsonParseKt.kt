/*
 * Parses the receiver's string with a block and reports an IllegalArgumentException together with
 * the expected type and the input.
 */
package com.alipay.deviceid.module.support

import kotlinx.serialization.json.internal.i

private inline fun <T> i.parseOrFail(expectedType: String, block: (String) -> T): T {
    val content = q()
    try {
        return block(content)
    } catch (e: IllegalArgumentException) {
        w("Failed to parse type '$expectedType' for input '$content'")
    }
}
