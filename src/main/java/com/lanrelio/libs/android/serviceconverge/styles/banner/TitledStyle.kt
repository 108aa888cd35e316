/*
 * Turns the horizontal service style into a variant whose title view is given a null action text.
 * The factory builds the inner style. Every lifecycle call and the background pass straight
 * through, so the wrapper keeps no state of its own.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView

/**
 * Wraps a HorizontalServiceStyle and forwards every call unchanged. Only createView adds a step.
 */
class TitledStyle private constructor(private val delegate: HorizontalServiceStyle) : ServiceConvergeStyle {
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val view = delegate.createView(layoutInflater, parent)
        // If the delegate's view has no stv view, the safe call below skips the step and the view
        // is returned unchanged.
        val stv = view.findViewById<StyleTitleView>(R.id.stv)
        // This runs after the delegate's createView, so it is the last action text set during
        // creation.
        stv?.setActionText(null)
        return view
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        delegate.attach(bridge, serviceType)
    }

    override fun onBind(bridge: ItemListController) {
        delegate.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        delegate.onUnbind(bridge)
    }

    /**
     * This is read from the delegate on each access, not cached.
     */
    override val background: ServiceConvergeStyle.Background get() = delegate.background

    override fun onDestroy(bridge: ItemListController) {
        delegate.onDestroy(bridge)
    }

    object TitledStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each create() builds a new HorizontalServiceStyle, so wrappers never share a delegate.
         */
        override fun create(): TitledStyle = TitledStyle(HorizontalServiceStyle.Factory.create())
    }
}
