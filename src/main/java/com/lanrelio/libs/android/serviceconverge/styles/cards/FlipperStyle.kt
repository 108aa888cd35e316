/*
 * Builds a card whose flipper view cycles through the list taken from the controller's selection,
 * with a nested factory creating each instance through the private constructor and reporting a
 * fixed flags value. createView inflates StyleA04Binding through the view-binding delegate,
 * resolves the color background against the delegate's context and returns the root view. attach
 * then reads that same binding to set the interval, data and tap handling, so createView is
 * expected to run before attach.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleA04Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Card that rotates through the list from bridge.selection and forwards taps on items.
 */
class FlipperStyle private constructor() : ServiceConvergeStyle {
    object FlipperStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): FlipperStyle = FlipperStyle()
        override val flags: Int get() = 2
    }

    private object FlipperBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> StyleA04Binding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean,
        ): StyleA04Binding = StyleA04Binding.inflate(inflater, parent, attachToParent)
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(FlipperBindingInflater)

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val handlers = bridge.selection
        // If selection or its interval is null, the flipper gets an interval of 0; otherwise the
        // interval is converted with toInt.
        binding.flipper.setFlipInterval(handlers?.interval?.toInt() ?: 0)
        // The selection is handed over as is, including when it is null.
        binding.flipper.setDataList(handlers)
        // Each tapped item goes straight back to the controller through setListener.
        binding.flipper.setOnItemClickListener { item ->
            bridge.setListener(item)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }
}
