/*
 * Shows a service type as a titled, looping banner whose pages each stack up to three services as
 * rows. attach hides the whole group when there are no services. Otherwise it sizes the banner to
 * the row count of a full page, splits the services into groups of three and hands them to the
 * banner, which builds each page through createPageView. createPageView shows one, two or three
 * row slots with dividers only between visible rows, and bindItem fills one slot's title,
 * description and icon. createView inflates the banner layout and resolves the background colour.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.StyleE01ItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.DimensionUtils
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.GroupBannerBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import kotlin.math.roundToInt

/**
 * 循环轮播 样式
 */
class LoopBannerStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(GroupBannerBinding::inflate)

    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    /**
     * Builds one banner page from a chunk of one to three services, the only sizes
     * items.chunked(3) produces in attach. Each size shows that many slots and the dividers
     * between them; for example, two items show cl1, cl2 and divider1 and hide cl3 and divider2.
     * The page is inflated fresh from bridge.inflater for every call.
     */
    private fun createPageView(bridge: ItemListController, parent: ViewGroup, items: List<ServiceBean2>): View {
        val viewBinding = StyleE01ItemBinding.inflate(bridge.inflater, parent, false)
        when (items.size) {
            1 -> {
                viewBinding.cl1.visibility = View.VISIBLE
                viewBinding.cl2.visibility = View.GONE
                viewBinding.cl3.visibility = View.GONE
                viewBinding.divider1.visibility = View.GONE
                viewBinding.divider2.visibility = View.GONE

                bindItem(viewBinding, 0, items[0])
            }

            2 -> {
                viewBinding.cl1.visibility = View.VISIBLE
                viewBinding.cl2.visibility = View.VISIBLE
                viewBinding.cl3.visibility = View.GONE
                viewBinding.divider1.visibility = View.VISIBLE
                viewBinding.divider2.visibility = View.GONE

                bindItem(viewBinding, 0, items[0])
                bindItem(viewBinding, 1, items[1])

            }

            3 -> {
                viewBinding.cl1.visibility = View.VISIBLE
                viewBinding.cl2.visibility = View.VISIBLE
                viewBinding.cl3.visibility = View.VISIBLE
                viewBinding.divider1.visibility = View.VISIBLE
                viewBinding.divider2.visibility = View.VISIBLE

                bindItem(viewBinding, 0, items[0])
                bindItem(viewBinding, 1, items[1])
                bindItem(viewBinding, 2, items[2])
            }
        }

        // Each slot's click sends the service at the matching index of this page's chunk to the
        // bridge.
        viewBinding.cl1.setThrottledClickListener { bridge.onServiceClick(items[0]) }
        viewBinding.cl2.setThrottledClickListener { bridge.onServiceClick(items[1]) }
        viewBinding.cl3.setThrottledClickListener { bridge.onServiceClick(items[2]) }
        return viewBinding.root
    }

    /**
     * Tapping the title's action view asks the bridge to add the whole service type; the tapped
     * view itself plays no part.
     */
    private fun onActionClick(bridge: ItemListController, serviceType: ServiceType, actionView: View) {
        bridge.addItem(serviceType)
    }

    /**
     * Fills the slot numbered index, from 0 to 2, with the item's name, description and icon; any
     * other index changes nothing. An empty description hides its text view so that only the title
     * shows. Glide shows a rounded-rect placeholder until the icon loads.
     */
    private fun bindItem(viewBinding: StyleE01ItemBinding, index: Int, item: ServiceBean2) {
        when (index) {
            0 -> {
                viewBinding.tvTitle1.text = item.name
                viewBinding.tvDesc1.text = item.description
                viewBinding.tvDesc1.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
                val context = viewBinding.ivService1.context
                Glide.with(viewBinding.ivService1)
                    .load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(context))
                    .into(viewBinding.ivService1)
            }

            1 -> {
                viewBinding.tvTitle2.text = item.name
                viewBinding.tvDesc2.text = item.description
                viewBinding.tvDesc2.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
                val context = viewBinding.ivService2.context
                Glide.with(viewBinding.ivService2)
                    .load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(context))
                    .into(viewBinding.ivService2)
            }

            2 -> {
                viewBinding.tvTitle3.text = item.name
                viewBinding.tvDesc3.text = item.description
                viewBinding.tvDesc3.visibility = if (item.description.isEmpty()) View.GONE else View.VISIBLE
                val context = viewBinding.ivService3.context
                Glide.with(viewBinding.ivService3)
                    .load(item.icon)
                    .placeholder(PlaceholderDrawable.createRoundRect(context))
                    .into(viewBinding.ivService3)
            }
        }
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val viewBinding = viewDelegate.binding
        // With clipChildren set to false, page content may draw outside the banner's own bounds.
        viewBinding.loopBanner.clipChildren = false
        viewBinding.stv.setTitle(serviceType.name)
        viewBinding.stv.setOnActionClickListener { actionView: View -> onActionClick(bridge, serviceType, actionView) }

        val items = serviceType.onlineServices
        // With no services the whole group is hidden and no pages are built; a later attach with
        // data makes the group visible again.
        if (items.isEmpty()) {
            viewBinding.groupAllViews.visibility = View.GONE
            return
        }
        viewBinding.groupAllViews.visibility = View.VISIBLE
        // 55dp per row, plus 1dp between neighbouring rows
        val height = when (items.size) {
            1 -> DimensionUtils.dpToPx(viewBinding.root, 55f) * 1 + 0f
            2 -> DimensionUtils.dpToPx(viewBinding.root, 55f) * 2 + DimensionUtils.dpToPx(viewBinding.root, 1f)
            else -> DimensionUtils.dpToPx(viewBinding.root, 55f) * 3 + DimensionUtils.dpToPx(viewBinding.root, 2f)
        }

        // Applies the computed height in whole pixels, rounded to the nearest integer.
        viewBinding.loopBanner.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = height.roundToInt()
        }

        viewBinding.loopBanner.dataFillCount = 0
        viewBinding.loopBanner.setGestureLoopWhenLoopDisabled(false)
        // Each page holds one chunk from items.chunked(3), so only the last page may hold fewer
        // than three services.
        viewBinding.loopBanner.setDataList(
            items.chunked(3),
        ) { _, position: Int, item: List<ServiceBean2> ->
            createPageView(bridge, viewBinding.loopBanner, item)
        }
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    object Factory : ServiceConvergeStyleFactory {

        /**
         * Returns a fresh instance on each call, so every banner keeps its own view delegate.
         */
        override fun create(): LoopBannerStyle {
            return LoopBannerStyle()
        }
    }
}
