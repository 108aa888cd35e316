package com.alipay.deviceid.module.support

/**
 * A JsBridge handler method declared in a form the scanner cannot call.
 */
class BridgeDeclarationException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
