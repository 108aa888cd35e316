/*
 * Renders the controller's news items as a looping banner with a page indicator, and builds each
 * page as a one-column list that holds a single item. createView inflates the binding through the
 * delegate and resolves the colour background against its context. attach then fills that same
 * binding. attach hides every view and stops when there are no items. Otherwise it wraps each item
 * in its own group, passes the groups to the banner along with a page builder, and links the
 * indicator to the page count. The lifecycle overrides only defer to the interface.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.LibScStyleN08PageBinding
import com.alipay.deviceid.module.support.ItemListController
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleN08Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.NewsData

/**
 * Shows the news list in a looping banner, one item per page.
 */
internal class BannerStyle2 private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleN08Binding::inflate)

    override val background: ServiceConvergeStyle.Background.ColorBackground = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val infoList = bridge.items.orEmpty()
        // Visibility is set on every attach, so an attach that has items shows the group again
        // after an earlier empty one hid it.
        binding.groupAllViews.isGone = infoList.isEmpty()

        if (infoList.isEmpty()) return // empty info list

        // Each item becomes its own one-element group. For example, items [a, b, c] give pages
        // [[a], [b], [c]].
        val finalInfoList = infoList.map { info -> mutableListOf(info) }
        binding.loopBanner.dataFillCount = 0
        binding.loopBanner.setGestureLoopWhenLoopDisabled(false)
        binding.loopBanner.setDataList(finalInfoList) { _, _, data ->
            return@setDataList buildBanner(bridge, binding.loopBanner, data, serviceType)
        }
        // The indicator is told the page count, which is the number of groups and so the number of
        // items.
        binding.bannerIndicator.setupWithBanner(binding.loopBanner, finalInfoList.size)
        // A single page needs no indicator. One item gives size 1, which hides it, while two items
        // show it.
        binding.bannerIndicator.isVisible = finalInfoList.size > 1
    }

    /**
     * Called by the banner for each group and returns a fresh page view.
     */
    private fun buildBanner(
        bridge: ItemListController,
        container: ViewGroup,
        group: List<NewsData>,
        serviceType: ServiceType
    ): View {
        val layoutInflater = bridge.inflater
        // attachToRoot is false, so the container only supplies layout params and the returned
        // root is left for the banner to place.
        return LibScStyleN08PageBinding.inflate(layoutInflater, container, false).apply {
            // A span count of 1 lays the group's items out in a single column.
            rvList.layoutManager = GridLayoutManager(root.context, 1)
            rvList.adapter = NewsAdapter4(layoutInflater, group, bridge::addGroup, serviceType, bridge)
            // Suppresses layout and scroll calls on the page's list, and nothing in this class
            // lifts it again.
            rvList.suppressLayout(true)
        }.root
    }

    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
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

    /**
     * The constructor is private, so instances come only from this factory, and each create call
     * returns a new one.
     */
    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): BannerStyle2 = BannerStyle2()
        override val flags: Int get() = 16
    }
}
