package com.alipay.deviceid.module.support

/**
 * A JsBridge method's business error; its reason is sent back to the page as the failure message.
 */
open class BridgeException(val reason: String?) : RuntimeException(reason)
