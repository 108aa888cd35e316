package com.alipay.deviceid.module.support

/**
 * A service group of the services market: its code and name, the titles of its categories in
 * order (the tabs) and its services, each under its category title.
 */
data class ServiceGroup(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val tabs: List<String>,
    @JvmField val services: List<ServiceListItem>,
)

object ServiceGroups {
    fun empty() = ServiceGroup("", "", emptyList(), emptyList())
}
