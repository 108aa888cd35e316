/*
 * Presents a converge style whose view and lifecycle calls all go to a SpacerStyle built by its
 * factory, while it supplies only its own color background. The constructor is private, so the
 * nested factory is the only way to get an instance.
 */
package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

// Forwards everything to the wrapped style and only adds its own background.
class BasicConvergeStyle private constructor(private val delegate: SpacerStyle) : ServiceConvergeStyle {

    /**
     * This color resource is resolved in createView, against the context of the parent that the
     * view is being added to.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // The background is resolved before delegating, using the parent's context, so its
        // resources are ready once the view is returned.
        background.resolveResources(parent.context)
        return delegate.createView(layoutInflater, parent)
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        delegate.attach(bridge, serviceType)
    }

    override fun onBind(bridge: ItemListController) {
        delegate.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        delegate.onUnbind(bridge)
    }

    override fun onDestroy(bridge: ItemListController) {
        delegate.onDestroy(bridge)
    }

    object BasicConvergeStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each create call builds a new SpacerStyle, so two instances never share a delegate.
         */
        override fun create(): BasicConvergeStyle = BasicConvergeStyle(SpacerStyle.SpacerStyleFactory.create())
    }
}
