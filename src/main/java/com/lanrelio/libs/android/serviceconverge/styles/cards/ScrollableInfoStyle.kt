/*
 * A card style that shows a flipper filled from the controller's selection. createView hands the
 * inflater and parent to the view-binding delegate, resolves the background against the delegate's
 * context and returns the delegate's root view. attach then reads the binding from that same
 * delegate, so it works on the views createView produced. It copies the selection's interval and
 * items into the flipper and sends item clicks back to the controller.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleA02Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class ScrollableInfoStyle private constructor() : ServiceConvergeStyle {

    /**
     * Holds the inflated LibScStyleA02Binding; both createView and attach go through this one
     * instance.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleA02Binding::inflate)

    /**
     * Created once per style instance, so every read of background returns this same object.
     */
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val selection = bridge.selection
        // The interval falls back to 0 when bridge returns no selection or its interval is null.
        binding.flipper.flipInterval = selection?.interval?.toInt() ?: 0
        // The items are passed as they are, including null when there is no selection.
        binding.flipper.setDataList(selection?.items)
        // Each click hands the clicked item to bridge.setListener, so the controller decides what
        // the click does.
        binding.flipper.setOnItemClickListener { item ->
            bridge.setListener(item)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Resources are resolved only after the delegate has created the view, since they are
        // resolved against the delegate's context.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return bg
    }

    object Factory : ServiceConvergeStyleFactory {

        override fun create(): ScrollableInfoStyle = ScrollableInfoStyle()

        /**
         * This factory reports the constant 2, where the weather style's factory reports 4.
         */
        override val flags: Int get() = 2

    }
}
