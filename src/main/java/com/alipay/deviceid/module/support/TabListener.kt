package com.alipay.deviceid.module.support

/**
 * Told when a tab of a style's title is chosen: the tab's position and its label.
 */
interface TabListener {
    fun onTabSelected(title: Tab)

    data class Tab(@JvmField val index: Int, @JvmField val label: String)
}
