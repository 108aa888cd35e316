package com.alipay.deviceid.module.support

/**
 * One service group of the service converge: its style code picks the card it shows in, and it
 * holds its child groups and its online services.
 */
data class ServiceType(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val icon: String,
    @JvmField val style: String,
    @JvmField val description: String,
    @JvmField val childTypes: List<ServiceType>,
    @JvmField val onlineServices: List<ServiceBean2>,
)
