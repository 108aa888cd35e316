package com.alipay.deviceid.module.support

/**
 * One row of a service list: the category title and its service; a row without a service is the
 * category's header. (Also called ui2 by some callers.)
 */
data class ServiceListItem(@JvmField val title: String, @JvmField val service: ServiceBean2?)
