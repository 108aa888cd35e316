/*
 * Holds two styles. LoopBannerStyle is an image carousel wired like the one in BannerStyle but on
 * a different binding. LoopBannerStyle2 shows a titled grid of service icons. Its createView
 * inflates the layout and builds the grid's layout manager and adapter once, and each later attach
 * reuses them to show the current services. Both styles read bindings that createView creates, so
 * attach must follow createView.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.LibScStyleB07Binding
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.BannerIndicatorBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

//样式-B01
class LoopBannerStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(
            BannerIndicatorBinding::inflate
        )

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding

        // Taps go straight to bridge.onServiceClick, with nextDelay 3000L as in BannerStyle.
        binding.banner.setupBanner(
            serviceType.onlineServices,
            PlaceholderDrawable.createSquare(binding.banner.context),
            nextDelay = 3000L,
            indicator = binding.indicator,
            onImageClick = { service ->  bridge.onServiceClick(service)}
        )
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View =
        viewDelegate.createView(layoutInflater, parent)

    object LoopBannerStyleFactory :
        ServiceConvergeStyleFactory {
        override fun create(): LoopBannerStyle =
            LoopBannerStyle()
    }
}

class LoopBannerStyle2 private constructor() : ServiceConvergeStyle {

    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<LibScStyleB07Binding> { inflater, group, attachToParent ->
            LibScStyleB07Binding.inflate(inflater, group, attachToParent)
        }
    /**
     * This colour resource is resolved against the view's context in createView.
     */
    override val background =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Both fields are lateinit and set in createView, so calling attach before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var adapter: ServiceIconAdapter2

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Three columns, so the six-icon cap in ServiceIconAdapter2 fills at most two rows.
        layoutManager = GridLayoutManager(viewDelegate.context, 3)
        adapter = ServiceIconAdapter2(layoutInflater)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        binding.stv.setTitle(serviceType.name)
        // The title's action adds the whole service type, not a single service, through
        // bridge.addItem.
        binding.stv.setOnActionClickListener {
            bridge.addItem(serviceType)
        }
        val services = serviceType.onlineServices
        // With no services the whole group is hidden, but the title and its action listener set
        // above are still updated.
        if (services.isEmpty()) {
            binding.groupAllViews.visibility = View.GONE
            return
        }
        binding.groupAllViews.visibility = View.VISIBLE
        // Assigning a RecyclerView's layout manager or adapter again would rebuild its views, so
        // each one is set only when it is not already in place.
        if (binding.rvList.layoutManager != layoutManager) {
            binding.rvList.layoutManager = layoutManager
        }
        if (binding.rvList.adapter != adapter) {
            binding.rvList.adapter = adapter
        }
        // Layout is allowed while the items change and then suppressed again, so the grid does not
        // lay out or scroll until the next attach.
        binding.rvList.suppressLayout(false)
        adapter.setItems(services)
        // The handler is replaced on each attach, so clicks reach the latest bridge.
        adapter.onItemClick = {
            bridge.onServiceClick(it)
        }
        binding.rvList.suppressLayout(true)
    }

    /**
     * This has the same name as BannerStyle's factory, so a reference must be qualified by its
     * outer class to get LoopBannerStyle2.
     */
    object BannerStyleFactory : ServiceConvergeStyleFactory {

        override fun create(): LoopBannerStyle2 {
            return LoopBannerStyle2()
        }
    }
}
