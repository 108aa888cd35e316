package com.alipay.deviceid.module.support

import android.view.LayoutInflater

import androidx.annotation.IntRange

/**
 * The bridge between the service converge cards and the page that shows them: the cards read the
 * page's data through the getters and report taps through the other methods. Getters are nullable, so callers must handle a missing list, map, pager, selection or config.
 */
interface ItemListController {

    fun setOnChangeListener(alert: WeatherAlert)

    /**
     * Counterpart of selectItem. Both take a non-null ServiceType.
     */
    fun deselectItem(item: ServiceType)

    fun removeItem(item: ServiceType)

    fun addItem(item: ServiceType)

    val inflater: LayoutInflater

    fun onServiceClick(service: ServiceBean2)

    fun addTag(tag: Business)

    fun addGroup(group: NewsData)

    fun selectItem(item: ServiceType)

    fun setKey(key: NewsGroupKey)

    fun setConfig(config: ElectronicCertificate)

    val config: ElectronicCertificate?

    val cards: List<Business>?

    val actions: List<Announcement>?

    val groupedItems: Map<NewsGroupKey, List<NewsData>>?

    val items: List<NewsData>?

    val filters: List<ServiceBean2>?

    /**
     * Depth is declared never negative, with zero the lowest allowed value.
     */
    @get:IntRange(from = 0L)
    val depth: Int

    val pager: WeatherState?

    val selection: ScrollableInfo?

    fun setSelectionListener(listener: ElectronicCertificate.Item)

    fun setListener(listener: ScrollableInfo.Item)

    fun setOnScrollListener(listener: WeatherData)

    val ids: List<Int>?

    fun addAction(action: Announcement)
}
