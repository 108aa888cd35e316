package com.alipay.deviceid.module.support

/**
 * A cached server list: its version and the compressed payload as the server sent it.
 */
data class VersionedPayload(@JvmField val version: String, @JvmField val payload: String)
