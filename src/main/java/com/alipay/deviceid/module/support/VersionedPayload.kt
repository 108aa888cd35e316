package com.alipay.deviceid.module.support

/**
 * A cached server list: a is its version, b the compressed payload as the server sent it.
 */
data class VersionedPayload(@JvmField val a: String, @JvmField val b: String)
