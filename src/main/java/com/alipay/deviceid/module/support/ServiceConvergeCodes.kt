package com.alipay.deviceid.module.support

/**
 * The codes the service converge requests carry: the app code and the city code.
 */
data class ServiceConvergeCodes(@JvmField val appCode: String, @JvmField val cityCode: String)
