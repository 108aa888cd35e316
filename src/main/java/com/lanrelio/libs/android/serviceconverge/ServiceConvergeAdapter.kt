package com.lanrelio.libs.android.serviceconverge

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alipay.deviceid.module.support.e92
import com.alipay.deviceid.module.support.ij0
import com.alipay.deviceid.module.support.jn1
import com.alipay.deviceid.module.support.l53
import com.alipay.deviceid.module.support.mf
import com.alipay.deviceid.module.support.n53
import com.alipay.deviceid.module.support.na0
import com.alipay.deviceid.module.support.ni2
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.pn1
import com.alipay.deviceid.module.support.qi2
import com.alipay.deviceid.module.support.vi2
import com.alipay.deviceid.module.support.ws
import com.alipay.deviceid.module.support.zn1
import com.lanrelio.libs.android.serviceconverge.facade.AbstractServiceConvergeAdapter
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.StyleIdCodec
import valnetor.android.logger.Logger

internal class ServiceConvergeAdapter(styles: Map<String, ServiceConvergeStyleFactory>) : AbstractServiceConvergeAdapter(),
  oi2 {
  private var serviceSelectListener: zn1<in vi2>? = null
  private var newsListener: zn1<in pn1>? = null
  private var newsCategoryListener: zn1<in jn1>? = null
  private var serviceAddedListener: zn1<in vi2>? = null
  private var businessListener: zn1<in ws>? = null
  private var electronicCertificateItemListener: zn1<in na0.a_2>? = null
  private var electronicCertificateListener: zn1<in na0>? = null
  /**
   * True from submitServiceItems until its diff commits; while set, applyExtraFlags only stores
   * flags.
   */
  private var dataPending = false

  @ServiceConvergeStyleFactory.Companion.ExtraFlag
  private var pendingExtraFlags = 0
  private var serviceDataListener: zn1<in qi2>? = null
  private var serviceTypeListener: zn1<in vi2>? = null
  private var serviceRemovedListener: zn1<in vi2>? = null
  private var scrollableItemListener: zn1<in e92.a_2>? = null
  private var weatherDataListener: zn1<in n53>? = null
  private var weatherAlertListener: zn1<in l53>? = null
  private var announcementListener: zn1<in mf>? = null
  private val styleFactories = styles
  /**
   * The differ computes diffs off the main thread and swaps currentList only on commit, so every
   * read here sees the list the adapter has already been told about.
   */
  private val dataSetDiffer = AsyncListDiffer(this, ServiceTypeDiffCallback)
  private val styleTransforms = mutableMapOf<String, ij0<in vi2, vi2>>()
  private val backgroundDecoration = BackgroundItemDecoration()

  private fun getCurrentServiceTypes(): List<vi2> {
    return dataSetDiffer.currentList
  }

  private fun resetAndApplyFlags() {
    // Must be cleared before applyExtraFlags runs, or the flags would just be stored again and
    // never applied.
    dataPending = false

    val flags: Int = pendingExtraFlags
    // Cleared first so the next batch starts empty; the fold in applyExtraFlags starts from this
    // value.
    pendingExtraFlags = 0

    applyExtraFlags(flags)
  }

  private fun onDiffCommitted(runnable: Runnable?) {
    // Flags are applied before the caller's runnable, so the runnable sees the new list with its
    // refreshes already notified.
    resetAndApplyFlags()

    runnable?.run()
  }

  override fun A(item: na0.a_2) {
    this.electronicCertificateItemListener?.h(item)
  }

  override fun setNewsListener(listener: zn1<in pn1>) {
    this.newsListener = listener
  }

  override fun setServiceAddedListener(listener: zn1<in vi2>) {
    this.serviceAddedListener = listener
  }

  override fun setScrollableItemListener(listener: zn1<in e92.a_2>) {
    this.scrollableItemListener = listener
  }

  override fun setServiceDataListener(listener: zn1<in qi2>) {
    this.serviceDataListener = listener
  }

  override fun setServiceTypeListener(listener: zn1<in vi2>) {
    this.serviceTypeListener = listener
  }

  override fun getItemCount(): Int {
    return getCurrentServiceTypes().size
  }

  override fun setServiceRemovedListener(listener: zn1<in vi2>) {
    this.serviceRemovedListener = listener
  }

  override fun setWeatherAlertListener(listener: zn1<in l53>) {
    this.weatherAlertListener = listener
  }

  override fun getItemViewType(position: Int): Int {
    // The style id is packed into an int view type; onCreateViewHolder formats it back, so the
    // codec must round-trip.
    return StyleIdCodec.parseStyleId(getCurrentServiceTypes()[position].d)
  }

  override fun setWeatherDataListener(listener: zn1<in n53>) {
    this.weatherDataListener = listener
  }

  override fun submitServiceItems(
    list: List<vi2>?,
    runnable: Runnable?,
  ) {
    // 本次扩展存储需要延迟到异步刷新回调后应用，否则就会出现数据不一致的问题
    dataPending = true

    // A null or empty list is submitted as null, which clears the differ.
    val transformed =
      if (list.isNullOrEmpty()) {
        null
      } else {
        // Each item is rewritten by the transform registered for its style id d; items without one
        // pass through unchanged. Transforms apply only at submit time.
        List(list.size) { i ->
          val serviceType: vi2 = list[i]
          styleTransforms[serviceType.d]?.h(serviceType) ?: serviceType
        }
      }

    dataSetDiffer.submitList(transformed) { onDiffCommitted(runnable) }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)

    recyclerView.clipChildren = false

    recyclerView.addItemDecoration(backgroundDecoration)
  }

  override fun onBindViewHolder(
    holder: ViewHolder,
    position: Int,
  ) {
    // EmptyViewHolder is used for missing styles and has nothing to bind.
    if (holder !is StyleViewHolder) {
      return
    }

    val item: vi2 = getCurrentServiceTypes()[position]

    // The item is attached before bindView runs so the view binds against the current data.
    holder.style.attach(controller = this, item = item)

    holder.style.apply { ni2.a(this, holder.itemView, "bindView") }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): ViewHolder {
    val styleId = StyleIdCodec.formatStyleId(viewType)
    val style = styleFactories[styleId]?.create()

    // An unknown style id yields an empty placeholder row instead of failing.
    if (style == null) {
      Logger.verbose("缺少样式：$styleId")

      return EmptyViewHolder(parent)
    }

    val holder = StyleViewHolder(style, layoutInflater, parent)
    val view = holder.itemView
    ni2.a(style, view, "createView")
    return holder
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)

    recyclerView.removeItemDecoration(backgroundDecoration)
  }

  override fun b(serviceType: vi2) {
    this.serviceTypeListener?.h(serviceType)
  }

  override fun onViewAttachedToWindow(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    // Window attach and detach pair with onBind and onUnbind; recycling calls onDestroy.
    holder.style.onBind(controller = this)
  }

  override fun onViewDetachedFromWindow(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    holder.style.onUnbind(controller = this)
  }

  override fun d(scrollableItem: e92.a_2) {
    this.scrollableItemListener?.h(scrollableItem)
  }

  override fun onViewRecycled(holder: ViewHolder) {
    if (holder !is StyleViewHolder) {
      return
    }

    holder.style.onDestroy(controller = this)
  }

  override fun g(newsCategory: jn1) {
    this.newsCategoryListener?.h(newsCategory)
  }

  override fun addDataTransformation2(
    styleId: String,
    transform: ij0<in vi2, vi2>,
  ) {
    // One transform per style id; a later call replaces the earlier one. It affects the next
    // submitted list, not the current one.
    styleTransforms[styleId] = transform
  }

  override fun refreshItems() {
    // Items already shown keep their transformed values until the next submit.
    styleTransforms.clear()
  }

  override fun k(serviceData: qi2) {
    this.serviceDataListener?.h(serviceData)
  }

  override fun applyExtraFlags(vararg extraFlag: Int) {
    // Merged with any stored flags, e.g. stored 0b01 plus 0b10 gives 0b11.
    val flags: Int = extraFlag.fold(pendingExtraFlags) { acc, flag -> acc or flag }

    // 需要延迟处理并扩展数据变更的结果回调，见 resetAndApplyFlags
    if (dataPending) {
      pendingExtraFlags = flags
      return
    }

    // The infix and binds tighter than !=, so this keeps styles sharing any bit with flags. With
    // flags 0 nothing matches and nothing is refreshed.
    val styleIds =
      styleFactories
        .filter { (_, factory) -> factory.flags and flags != 0 }
        .map(Map.Entry<String, ServiceConvergeStyleFactory>::key)
        .toSet()

    // Every item of a matching style is rebound, including duplicates of the same id.
    getCurrentServiceTypes().forEachIndexed { index, item ->
      if (styleIds.contains(item.d)) {
        notifyItemChanged(index)
      }
    }
  }

  override fun l(serviceType: vi2) {
    this.serviceAddedListener?.h(serviceType)
  }

  override fun selectStyle(styleId: String) {
    styleTransforms.remove(styleId)
  }

  override fun addDataTransformationLegacy(
    styleId: String,
    action: ij0<in vi2, vi2>,
  ) {
    // Applied once to the current items and not stored, so later lists are not rewritten by it.
    setServiceItems(
      getCurrentServiceTypes().map { item ->
        if (item.d == styleId) action.h(item) else item
      },
    )
  }

  override fun o(weatherAlertData: l53) {
    this.weatherAlertListener?.h(weatherAlertData)
  }

  override fun q(business: ws) {
    businessListener?.h(business)
  }

  override fun t(serviceType: vi2) {
    this.serviceRemovedListener?.h(serviceType)
  }

  override fun u(weatherData: n53) {
    this.weatherDataListener?.h(weatherData)
  }

  override fun setAnnouncementListener(listener: zn1<in mf>) {
    this.announcementListener = listener
  }

  override fun v(newsData: pn1) {
    this.newsListener?.h(newsData)
  }

  override fun setServiceSelectListener(listener: zn1<in vi2>) {
    this.serviceSelectListener = listener
  }

  override fun setBusinessListener(listener: zn1<in ws>) {
    businessListener = listener
  }

  override fun x(electronicCertificate: na0) {
    this.electronicCertificateListener?.h(electronicCertificate)
  }

  override fun setElectronicCertificateItemListener(listener: zn1<in na0.a_2>) {
    this.electronicCertificateItemListener = listener
  }

  override fun y(serviceType: vi2) {
    this.serviceSelectListener?.h(serviceType)
  }

  override fun setElectronicCertificateListener(listener: zn1<in na0>) {
    this.electronicCertificateListener = listener
  }

  override fun z(announcementData: mf) {
    this.announcementListener?.h(announcementData)
  }

  override fun setNewsCategoryListener(listener: zn1<in jn1>) {
    newsCategoryListener = listener
  }
}
