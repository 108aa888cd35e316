/*
 * Abstract RecyclerView adapter base that keeps each kind of home-page data in its own nullable
 * field and exposes it through read-only properties, several of which carry names different from
 * their fields. Each data setter stores its value and then calls notifyChanged with one flag.
 * setLayoutInflater2 and setServiceItems are the exceptions; setServiceItems hands its list to
 * submitServiceItems instead. Subclasses supply notifyChanged, list submission, style selection,
 * data transformations, refreshItems and every observer registration. setLayoutInflater2 must run
 * before inflater is read.
 */
package com.lanrelio.libs.android.serviceconverge.facade

import android.view.LayoutInflater
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.Business
import com.alipay.deviceid.module.support.ElectronicCertificate
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.ScrollableInfo
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.WeatherData
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.NewsGroupKey
import com.alipay.deviceid.module.support.WeatherAlert
import com.alipay.deviceid.module.support.Announcement
import com.alipay.deviceid.module.support.WeatherState

/**
 * 服务聚合首页适配器。
 *
 * 保存各样式所需的数据，数据变化后通过 [notifyChanged] 以对应标志位通知刷新。
 */
abstract class ServiceConvergeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by setServiceInfo and read back through selection.
     */
    private var serviceInfo: ScrollableInfo? = null

    /**
     * 收藏列表数据。
     */
    private var collects: List<ServiceBean2>? = null

    /**
     * 天气信息数据。
     */
    private var weatherInfo: WeatherState? = null

    /**
     * 分组列表数据。
     */
    private var groupMap: Map<NewsGroupKey, List<NewsData>>? = null

    private var mfItems: List<Announcement>? = null

    /**
     * 不小于 0 的数量值。
     */
    private var spanCount: Int = 0

    private var styleConfig: ElectronicCertificate? = null

    private var cardItems: List<Business>? = null

    private var selectedIndices: List<Int>? = null

    /**
     * 布局加载器实例。
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * 获取当前 Adapter 使用的 [LayoutInflater]，未设置时抛出 [IllegalStateException]。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val inflater: LayoutInflater
        get() = runCatching { layoutInflater }.getOrElse {
            // runCatching turns the failed lateinit read, which happens before setLayoutInflater2
            // has been called, into this IllegalStateException.
            throw IllegalStateException("请先调用 setLayoutInflater() 方法")
        }

    /**
     * 获取分组数据中第一组的列表。
     */
    val items: List<NewsData>?
        get() = groupMap?.values?.let { values ->
            val iterator = values.iterator()
            // First value in the map's iteration order, or null when there is no map or it is
            // empty. After setGroups this is that single list.
            if (iterator.hasNext()) iterator.next() else null
        }

    /**
     * 获取分组列表数据。
     */
    val groupedItems: Map<NewsGroupKey, List<NewsData>>?
        get() = groupMap

    @Suppress("MemberVisibilityCanBePrivate")
    val selection: ScrollableInfo?
        get() = serviceInfo

    /**
     * 获取收藏列表数据。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val filters: List<ServiceBean2>?
        get() = collects

    /**
     * 获取天气信息数据。
     */
    val pager: WeatherState?
        get() = weatherInfo

    /**
     * Never negative, because setSpanCount clamps its argument.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val depth: Int
        get() = spanCount

    @Suppress("MemberVisibilityCanBePrivate")
    val ids: List<Int>?
        get() = selectedIndices

    @Suppress("MemberVisibilityCanBePrivate")
    val actions: List<Announcement>?
        get() = mfItems

    @Suppress("MemberVisibilityCanBePrivate")
    val config: ElectronicCertificate?
        get() = styleConfig

    val cards: List<Business>?
        get() = cardItems

    /**
     * Sends flag 2. A null info is stored as is and later read back through selection.
     */
    fun setServiceInfo(info: ScrollableInfo?) {
        this.serviceInfo = info
        notifyChanged(2)
    }

    /**
     * 设置收藏列表数据。
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setCollects(collects: List<ServiceBean2>?) {
        this.collects = collects
        notifyChanged(1)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setSelectedIndices(ids: List<Int>?) {
        this.selectedIndices = ids
        notifyChanged(256)
    }

    /**
     * 设置天气信息数据。
     */
    fun setWeatherInfo(weatherInfo: WeatherState) {
        // Takes a non-null value, so weather data cannot be cleared back to null through this
        // setter.
        this.weatherInfo = weatherInfo
        notifyChanged(4)
    }

    /**
     * 设置布局加载器实例。
     */
    fun setLayoutInflater2(layoutInflater: LayoutInflater) {
        // Sends no change flag. The inflater is only read through inflater.
        this.layoutInflater = layoutInflater
    }

    /**
     * 设置服务列表项的数据列表。
     */
    fun setServiceItems(items: List<ServiceType>?) {
        // Delegates with no completion callback and sends no notifyChanged flag itself.
        submitServiceItems(items, null)
    }

    /**
     * 提交服务列表项的数据列表。
     *
     * @param items    服务列表项的数据列表。
     * @param callback 提交完成后的回调方法。
     */
    abstract fun submitServiceItems(items: List<ServiceType>?, callback: Runnable?)

    /**
     * 设置数量值，负数按 0 处理。
     */
    fun setSpanCount(@IntRange(from = 0) spanCount: Int) {
        // @IntRange is only a lint hint, so the runtime clamp still matters: -3 stores 0 and 5
        // stores 5. Like the other setters, it notifies even when the value is unchanged.
        this.spanCount = spanCount.coerceAtLeast(0)
        notifyChanged(128)
    }

    /**
     * 以默认分组设置列表数据。
     *
     * @param items 列表数据。
     */
    fun setGroups(items: List<NewsData>?) {
        // Wraps a non-null list in a one-entry map keyed by
        // DefaultConfigHolder.getDefaultCredentials(), while a null list clears the groups. Either
        // way, flag 16 is sent through setGroupedItems.
        setGroupedItems(items?.let { mapOf(DefaultConfigHolder.getDefaultCredentials() to it) })
    }

    /**
     * 设置分组列表数据。
     */
    fun setGroupedItems(groupedItems: Map<NewsGroupKey, List<NewsData>>?) {
        this.groupMap = groupedItems
        notifyChanged(16)
    }

    fun setMfItems(mfItems: List<Announcement>?) {
        this.mfItems = mfItems
        notifyChanged(8)
    }

    fun setCards(cards: List<Business>?) {
        this.cardItems = cards
        notifyChanged(64)
    }

    fun setStyleConfig(styleConfig: ElectronicCertificate?) {
        this.styleConfig = styleConfig
        notifyChanged(32)
    }

    /**
     * 选择样式。
     *
     * @param styleId 样式ID。
     */
    abstract fun selectStyle(styleId: String)

    /**
     * 为指定样式ID添加数据转换逻辑。
     *
     * @param styleId     样式ID标识。
     * @param transformer 服务类型列表项数据转换逻辑。
     */
    abstract fun addDataTransformation2(
        styleId: String, transformer: (ServiceType) -> ServiceType
    )

    /**
     * 为指定样式ID添加数据转换逻辑。
     *
     * @param styleId     样式ID标识。
     * @param transformer 服务类型列表项数据转换逻辑。
     */
    @Deprecated(
        "请使用 addDataTransformation 方法代替此方法。",
        ReplaceWith("addDataTransformation(styleId, action)")
    )
    /**
     * Still abstract, so every subclass must implement both this method and
     * addDataTransformation2.
     */
    abstract fun addDataTransformationLegacy(
            styleId: String, transformer: (ServiceType) -> ServiceType
    )

    abstract fun refreshItems()

    /**
     * Each setter passes one distinct bit: 1 collects, 2 service info, 4 weather, 8 Announcement items, 16
     * groups, 32 style config, 64 cards, 128 span count, 256 selected indices. New flags need an
     * unused bit so they stay apart when several are passed.
     */
    protected abstract fun notifyChanged(@ServiceConvergeStyleFactory.Companion.ExtraFlag vararg flags: Int)

    // 以下为各类数据的观察者注册，由子类实现。

    abstract fun observeServiceInfo(
        observer: Consumer<in ScrollableInfo.Item>
    )

    /**
     * The in-projected Consumer lets an observer written for a supertype of the item type be
     * registered.
     */
    abstract fun observeCollects(observer: Consumer<in ServiceBean2>)

    abstract fun observeWeatherInfo(observer: Consumer<in WeatherAlert>)

    abstract fun observeNotices(observer: Consumer<in WeatherData>)

    abstract fun observeGroupKeys(observer: Consumer<in NewsGroupKey>)

    abstract fun observeGroupItems(observer: Consumer<in NewsData>)

    abstract fun observeServiceItems(observer: Consumer<in ServiceType>)

    abstract fun observeServiceClicks(observer: Consumer<in ServiceType>)

    abstract fun observeServiceSelections(observer: Consumer<in ServiceType>)

    abstract fun observeServiceDetails(observer: Consumer<in ServiceType>)

    abstract fun observeCards(observer: Consumer<in Business>)

    abstract fun observeSections(observer: Consumer<in Announcement>)

    abstract fun observeStyleEvents(observer: Consumer<in ElectronicCertificate.Item>)

    /**
     * Unlike the other observers, this one is typed for a nullable ElectronicCertificate, so the
     * consumer must accept null.
     */
    abstract fun observeStyleConfig(observer: Consumer<in ElectronicCertificate?>)

}
