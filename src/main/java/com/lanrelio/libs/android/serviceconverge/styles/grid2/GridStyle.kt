/*
 * Fills a grid with a ServiceType's online services and loads its icon. As with the linear style,
 * createView must run before attach, because it creates the GridLayoutManager and
 * ServiceCompactGridAdapter that attach installs. Taps on a service go to the ItemListController's
 * onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.LibScStyleF03Binding
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Shows serviceType.onlineServices in a four-column grid plus an image from serviceType.icon.
 * Instances come only from GridStyleFactory, because the constructor is private.
 */
class GridStyle private constructor() : ServiceConvergeStyle {

    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceCompactGridAdapter

    override val background = ServiceConvergeStyle.Background.ColorBackground(
        color = R.color.lib_sc_bg_style,
        bounds = ServiceConvergeStyle.Background.Bounds.MARGINS
    )

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleF03Binding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        viewDelegate.binding.let {
            val layoutManager = it.rvList.layoutManager
            // Reassigned only when different, so repeated attach calls keep the RecyclerView's
            // current views.
            if (layoutManager != this.layoutManager) {
                it.rvList.layoutManager = this.layoutManager
            }

            val adapter = it.rvList.adapter
            if (adapter != this.adapter) {
                it.rvList.adapter = this.adapter
            }

            this.adapter.clickListener = bridge::onServiceClick

            // Layout requests and scrolling pass only while the items change, and the list is
            // frozen again afterwards.
            it.rvList.suppressLayout(false)
            // There is no empty check here, so an empty onlineServices list is passed on as is and
            // the view stays visible.
            this.adapter.setItems(serviceType.onlineServices)
            it.rvList.suppressLayout(true)

            // Glide.with(ivImage) ties the request to the view's lifecycle. Loading into the same
            // ImageView replaces a request left by an earlier attach.
            Glide.with(it.ivImage)
                .load(serviceType.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.ivImage.context))
                .into(it.ivImage)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // With the default span lookup, ten services fill rows of 4, 4 and 2.
        layoutManager = GridLayoutManager(
            viewDelegate.context,
            4,
        )

        adapter = ServiceCompactGridAdapter(layoutInflater)

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    object GridStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): GridStyle = GridStyle()
    }

}
