/*
 * Shows a ServiceType as an image plus a four-column grid of its online services, using
 * LibScStyleF01ContentBinding and setting no title. Instances come from Factory. createView builds
 * the binding, the grid layout manager and a ServiceGridAdapter, and it must run before attach.
 * Each attach reconnects the list to those objects, sends taps to the ItemListController, swaps in
 * the type's services and starts the image load. Its background differs from StyleF01's only in
 * passing Bounds.MARGINS.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleF01ContentBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background.ColorBackground
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class StyleF01Content private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): StyleF01Content = StyleF01Content()
    }

    override val background: ColorBackground =
        ColorBackground(R.color.lib_sc_bg_style, ServiceConvergeStyle.Background.Bounds.MARGINS)

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleF01ContentBinding::inflate)

    /**
     * Both of these are set only in createView, so an attach before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceGridAdapter

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = GridLayoutManager(this@StyleF01Content.viewDelegate.context, 4)
        adapter = ServiceGridAdapter(layoutInflater)
        // resolveResources receives the inflated view's context once here, before any attach runs.
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        viewDelegate.binding.let {
            val oldAdapter = it.rvList.adapter
            val oldLayoutManger = it.rvList.layoutManager
            // Reassigning only on change means repeated attach calls keep the same manager and
            // adapter on the list.
            if (oldLayoutManger != this@StyleF01Content.layoutManager) {
                it.rvList.layoutManager = this@StyleF01Content.layoutManager
            }
            if (oldAdapter != this@StyleF01Content.adapter) {
                it.rvList.adapter = this@StyleF01Content.adapter
            }
            it.container.outlineProvider = AlphaOutlines.defaultOutlineProvider
            // Each attach rebinds this to the current bridge, and the change applies to every
            // tile, since the listener is read at tap time.
            adapter.clickListener = bridge::onServiceClick
            // Layout is only allowed while the items are being replaced
            it.rvList.suppressLayout(false)
            adapter.setItems(serviceType.onlineServices)
            it.rvList.suppressLayout(true)
            // Glide.with(view) ties the request to that view. Loading into the same ImageView
            // cancels any earlier request, so a quick reattach does not end up showing an older
            // icon. The round-rect placeholder is shown until the load finishes.
            Glide.with(it.ivImage).load(serviceType.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.ivImage.context))
                .into(it.ivImage)
        }
    }
}
