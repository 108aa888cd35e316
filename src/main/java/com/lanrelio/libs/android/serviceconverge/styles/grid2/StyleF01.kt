/*
 * Shows one ServiceType as a titled card with an image and a four-column grid of its online
 * services. Instances come from Factory. createView must run first, because it inflates
 * ContentPageBinding and creates the grid layout manager and the ServiceGridAdapter that attach
 * depends on. attach can then run many times on the same view. Each call sets the title, connects
 * the list to this instance's manager and adapter, sends taps to the ItemListController, and
 * reloads the items and the image.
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
import com.alipay.deviceid.module.support.ContentPageBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.Background.ColorBackground
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle.ViewBindingDelegate
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class StyleF01 private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        override fun create(): StyleF01 = StyleF01()
    }

    override val background: ColorBackground =
        ColorBackground(R.color.lib_sc_bg_style)

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ContentPageBinding::inflate)

    /**
     * Both of these stay uninitialised until createView runs, so calling attach earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceGridAdapter

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // A span count of 4 matches the adapter's four-item cap, so the services fit in a single
        // row.
        layoutManager = GridLayoutManager(this@StyleF01.viewDelegate.context, 4)
        adapter = ServiceGridAdapter(layoutInflater)
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        viewDelegate.binding.let {
            it.titleView.setTitle(serviceType.name)

            val oldAdapter = it.content.rvList.adapter
            val oldLayoutManger = it.content.rvList.layoutManager
            // The manager and the adapter are each reassigned only when the list holds a different
            // one, so repeated attach calls keep the existing pairing.
            if (oldLayoutManger != this@StyleF01.layoutManager) {
                it.content.rvList.layoutManager = this@StyleF01.layoutManager
            }
            if (oldAdapter != this@StyleF01.adapter) {
                it.content.rvList.adapter = this@StyleF01.adapter
            }
            it.content.container.outlineProvider = AlphaOutlines.defaultOutlineProvider
            // This is a bound method reference to the given bridge. A later attach with a
            // different bridge replaces it for every tile.
            adapter.clickListener = bridge::onServiceClick
            // Layout is only allowed while the items are being replaced
            it.content.rvList.suppressLayout(false)
            adapter.setItems(serviceType.onlineServices)
            // Suppressing layout again right after the update leaves the list ignoring layout and
            // scroll requests until the next attach.
            it.content.rvList.suppressLayout(true)
            Glide.with(it.content.ivImage).load(serviceType.icon)
                .placeholder(PlaceholderDrawable.createRoundRect(it.content.ivImage.context))
                .into(it.content.ivImage)
        }
    }
}
