package com.alipay.deviceid.module.support

import valnetor.android.widget.tablayout.TabLayout

/**
 * Hands a tab layout's selections on to a [TabListener]. Two adapters of one listener are equal,
 * so one made for removal finds the one that was added.
 */
data class TabListenerAdapter(private val listener: TabListener) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        listener.onTabSelected(TabListener.Tab(tab.position, tab.text?.toString() ?: ""))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
