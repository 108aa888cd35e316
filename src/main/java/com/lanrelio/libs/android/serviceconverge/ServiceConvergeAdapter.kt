/*
 * Shows a list of ServiceType items in a RecyclerView, each drawn by a style object that a factory
 * creates for the item's style id. Lists come in through submitServiceItems, may be rewritten by
 * per-style transforms, and are diffed off the main thread by an AsyncListDiffer using
 * ServiceTypeDiffCallback. View types carry the style id, which is decoded again to pick the
 * factory when a holder is created. The holder's attach, detach, bind and recycle callbacks are
 * passed on to its style, with this adapter as the controller. Its ItemListController methods hand
 * events to Consumers registered by the observe methods. notifyChanged refreshes only rows whose
 * factory flags match, and it holds back flags while a diff is pending.
 */
package com.lanrelio.libs.android.serviceconverge

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.Business
import com.alipay.deviceid.module.support.ElectronicCertificate
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.ScrollableInfo
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.WeatherData
import com.alipay.deviceid.module.support.ServiceConvergeStyleTracer
import com.alipay.deviceid.module.support.NewsGroupKey
import com.alipay.deviceid.module.support.WeatherAlert
import com.alipay.deviceid.module.support.Announcement
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeAdapter as AbstractServiceConvergeAdapter
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.formatStyleId
import com.lanrelio.libs.android.serviceconverge.utils.parseStyleId
import valnetor.android.logger.Logger

internal class ServiceConvergeAdapter(styles: Map<String, ServiceConvergeStyleFactory>) : AbstractServiceConvergeAdapter(),
  ItemListController {
  /**
   * Each listener slot holds at most one Consumer, and registering again replaces it. While a slot
   * is null, its forwarding method does nothing.
   */
  private var serviceSelectListener: Consumer<in ServiceType>? = null
  private var newsListener: Consumer<in NewsData>? = null
  private var newsCategoryListener: Consumer<in NewsGroupKey>? = null
  private var serviceAddedListener: Consumer<in ServiceType>? = null
  private var businessListener: Consumer<in Business>? = null
  private var electronicCertificateItemListener: Consumer<in ElectronicCertificate.Item>? = null
  private var electronicCertificateListener: Consumer<in ElectronicCertificate?>? = null
  /**
   * This is true from submitServiceItems until the differ commits. While it is true, notifyChanged
   * only stores flags.
   */
  private var dataPending = false

  @ServiceConvergeStyleFactory.Companion.ExtraFlag
  private var pendingExtraFlags = 0
  private var serviceDataListener: Consumer<in ServiceBean2>? = null
  private var serviceTypeListener: Consumer<in ServiceType>? = null
  private var serviceRemovedListener: Consumer<in ServiceType>? = null
  private var scrollableItemListener: Consumer<in ScrollableInfo.Item>? = null
  private var weatherDataListener: Consumer<in WeatherData>? = null
  private var weatherAlertListener: Consumer<in WeatherAlert>? = null
  private var announcementListener: Consumer<in Announcement>? = null
  /**
   * The map is keyed by style id string. It is used both to create styles and to map change flags
   * to style ids.
   */
  private val styleFactories = styles
  /**
   * The differ dispatches updates to this adapter. Its currentList is the list being displayed,
   * and it changes only when a diff commits.
   */
  private val dataSetDiffer = AsyncListDiffer(this, ServiceTypeDiffCallback)
  /**
   * The map is consulted only when a list is submitted, so changing it does not touch the
   * displayed items.
   */
  private val styleTransforms = mutableMapOf<String, (ServiceType) -> ServiceType>()
  private val backgroundDecoration = BackgroundItemDecoration()

  private fun getCurrentServiceTypes(): List<ServiceType> {
    return dataSetDiffer.currentList
  }

  /**
   * dataPending is cleared first so that notifyChanged refreshes rows instead of storing the flags
   * again. The field is zeroed before the call, so notifyChanged folds only the saved value. For
   * example, saved 0b011 is passed as 0b011, and saved 0 refreshes nothing.
   */
  private fun resetAndApplyFlags() {
    dataPending = false

    val flags: Int = pendingExtraFlags
    pendingExtraFlags = 0

    notifyChanged(flags)
  }

  private fun onDiffCommitted(runnable: Runnable?) {
    resetAndApplyFlags()

    // The caller's runnable runs after the deferred refresh.
    runnable?.run()
  }

  override fun setSelectionListener(item: ElectronicCertificate.Item) {
    this.electronicCertificateItemListener?.accept(item)
  }

  override fun observeGroupItems(listener: Consumer<in NewsData>) {
    this.newsListener = listener
  }

  override fun observeServiceItems(listener: Consumer<in ServiceType>) {
    this.serviceAddedListener = listener
  }

  override fun observeServiceInfo(listener: Consumer<in ScrollableInfo.Item>) {
    this.scrollableItemListener = listener
  }

  override fun observeCollects(listener: Consumer<in ServiceBean2>) {
    this.serviceDataListener = listener
  }

  override fun observeServiceClicks(listener: Consumer<in ServiceType>) {
    this.serviceTypeListener = listener
  }

  override fun getItemCount(): Int {
    // The count reflects the committed list, so it lags behind a just-submitted list.
    return getCurrentServiceTypes().size
  }

  override fun observeServiceDetails(listener: Consumer<in ServiceType>) {
    this.serviceRemovedListener = listener
  }

  override fun observeWeatherInfo(listener: Consumer<in WeatherAlert>) {
    this.weatherAlertListener = listener
  }

  override fun getItemViewType(position: Int): Int {
    // Items with the same style share a view type and therefore a recycled view pool.
    return parseStyleId(getCurrentServiceTypes()[position].style)
  }

  override fun observeNotices(listener: Consumer<in WeatherData>) {
    this.weatherDataListener = listener
  }

  override fun submitServiceItems(
    list: List<ServiceType>?,
    runnable: Runnable?,
  ) {
    // 本次扩展存储需要延迟到异步刷新回调后应用，否则就会出现数据不一致的问题
    dataPending = true

    val transformed =
      if (list.isNullOrEmpty()) {
        // A null or empty list is submitted as null, which clears the displayed list.
        null
      } else {
        // Each item is rewritten by the transform registered for its style; items without one
        // pass through unchanged. Transforms apply only at submit time.
        List(list.size) { i ->
          val serviceType: ServiceType = list[i]
          styleTransforms[serviceType.style]?.invoke(serviceType) ?: serviceType
        }
      }

    // The flag refresh and the runnable both wait for the commit callback.
    dataSetDiffer.submitList(transformed) { onDiffCommitted(runnable) }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)

    // This allows children to draw outside their own bounds.
    recyclerView.clipChildren = false

    // The decoration is added once per attach and removed again in onDetachedFromRecyclerView.
    recyclerView.addItemDecoration(backgroundDecoration)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    if (holder !is StyleViewHolder) {
      return
    }

    val item: ServiceType = getCurrentServiceTypes()[position]

    // The style gets this adapter as its controller together with the item at this position.
    holder.style.attach(this, item)

    holder.style.apply { ServiceConvergeStyleTracer.trace(this, holder.itemView, "bindView") }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder {
    val styleId = formatStyleId(viewType)
    // create() is called once per new holder, not per bind.
    val style = styleFactories[styleId]?.create()

    if (style == null) {
      Logger.verbose("缺少样式：$styleId")

      // An unknown style id renders as an empty view instead of failing.
      return EmptyViewHolder(parent)
    }

    val holder = StyleViewHolder(style, inflater, parent)
    val view = holder.itemView
    ServiceConvergeStyleTracer.trace(style, view, "createView")
    return holder
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)

    recyclerView.removeItemDecoration(backgroundDecoration)
  }

  override fun addItem(serviceType: ServiceType) {
    this.serviceTypeListener?.accept(serviceType)
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    // onBind runs on window attach, onUnbind on detach and onDestroy on recycle. A style can
    // therefore see several onBind/onUnbind pairs before onDestroy.
    holder.style.onBind(this)
  }

  override fun onViewDetachedFromWindow(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    holder.style.onUnbind(this)
  }

  override fun setListener(scrollableItem: ScrollableInfo.Item) {
    this.scrollableItemListener?.accept(scrollableItem)
  }

  override fun onViewRecycled(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    holder.style.onDestroy(this)
  }

  override fun setKey(newsCategory: NewsGroupKey) {
    this.newsCategoryListener?.accept(newsCategory)
  }

  override fun addDataTransformation2(
    styleId: String,
    transform: (ServiceType) -> ServiceType,
  ) {
    // A later call for the same id replaces the earlier transform. It applies from the next submit
    // only.
    styleTransforms[styleId] = transform
  }

  override fun refreshItems() {
    // Removes every transform; items already shown keep their rewritten values.
    styleTransforms.clear()
  }

  override fun onServiceClick(serviceData: ServiceBean2) {
    this.serviceDataListener?.accept(serviceData)
  }

  override fun notifyChanged(vararg extraFlag: Int) {
    // The new flags are ORed with any pending ones. For example, pending 0b001 plus argument 0b100
    // gives 0b101.
    val flags: Int = extraFlag.fold(pendingExtraFlags) { acc, flag -> acc or flag }

    // 需要延迟处理并扩展数据变更的结果回调，见 resetAndApplyFlags
    if (dataPending) {
      pendingExtraFlags = flags
      return
    }

    val styleIds =
      styleFactories
        .filter { (_, factory) -> factory.flags and flags != 0 }
        .map(Map.Entry<String, ServiceConvergeStyleFactory>::key)
        .toSet()

    // Every position holding a matching style is refreshed. With no arguments and nothing pending,
    // flags is 0 and no row changes.
    getCurrentServiceTypes().forEachIndexed { index, item ->
      if (styleIds.contains(item.style)) {
        notifyItemChanged(index)
      }
    }
  }

  override fun deselectItem(serviceType: ServiceType) {
    // Forwards to the listener registered by observeServiceItems.
    this.serviceAddedListener?.accept(serviceType)
  }

  override fun selectStyle(styleId: String) {
    // Only the stored transform for this id is dropped.
    styleTransforms.remove(styleId)
  }

  override fun addDataTransformationLegacy(
    styleId: String,
    action: (ServiceType) -> ServiceType,
  ) {
    // Nothing is stored: the action rewrites the displayed list right away, and the result is
    // handed to setServiceItems.
    setServiceItems(
      getCurrentServiceTypes().map { item ->
        if (item.style == styleId) action(item) else item
      },
    )
  }

  override fun setOnChangeListener(weatherAlertData: WeatherAlert) {
    this.weatherAlertListener?.accept(weatherAlertData)
  }

  override fun addTag(business: Business) {
    businessListener?.accept(business)
  }

  override fun removeItem(serviceType: ServiceType) {
    // Forwards to the listener registered by observeServiceDetails.
    this.serviceRemovedListener?.accept(serviceType)
  }

  override fun setOnScrollListener(weatherData: WeatherData) {
    this.weatherDataListener?.accept(weatherData)
  }

  override fun observeSections(listener: Consumer<in Announcement>) {
    this.announcementListener = listener
  }

  override fun addGroup(newsData: NewsData) {
    this.newsListener?.accept(newsData)
  }

  override fun observeServiceSelections(listener: Consumer<in ServiceType>) {
    this.serviceSelectListener = listener
  }

  override fun observeCards(listener: Consumer<in Business>) {
    businessListener = listener
  }

  override fun setConfig(electronicCertificate: ElectronicCertificate) {
    this.electronicCertificateListener?.accept(electronicCertificate)
  }

  override fun observeStyleEvents(listener: Consumer<in ElectronicCertificate.Item>) {
    this.electronicCertificateItemListener = listener
  }

  override fun selectItem(serviceType: ServiceType) {
    this.serviceSelectListener?.accept(serviceType)
  }

  override fun observeStyleConfig(listener: Consumer<in ElectronicCertificate?>) {
    this.electronicCertificateListener = listener
  }

  override fun addAction(announcementData: Announcement) {
    this.announcementListener?.accept(announcementData)
  }

  override fun observeGroupKeys(listener: Consumer<in NewsGroupKey>) {
    newsCategoryListener = listener
  }
}

/**
 * Row for a style code that no factory knows: an empty view, nothing to bind.
 */
private class EmptyViewHolder(parent: ViewGroup) : ViewHolder(android.view.View(parent.context))
