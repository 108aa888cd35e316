package com.alipay.deviceid.module.support

/**
 * The codes the service converge requests carry: a the app code, b the city code.
 */
data class ServiceConvergeCodes(@JvmField val a: String, @JvmField val b: String)
