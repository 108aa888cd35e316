/*
 * Wraps a HorizontalServiceStyle and adds an image title taken from the ServiceType's icon.
 * createView keeps the StyleTitleView found by id in the delegate's view. attach forwards to the
 * delegate first, then sets that title. The background and the lifecycle calls pass straight
 * through.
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

class TitleStyle private constructor(private val delegate: HorizontalServiceStyle) : ServiceConvergeStyle {
    /**
     * Stays null until createView runs, or if the layout has no view with that id; attach then
     * skips the title.
     */
    private var titleView: StyleTitleView? = null

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val rootView = delegate.createView(layoutInflater, parent)
        titleView = rootView.findViewById<StyleTitleView?>(R.id.stv)
        return rootView
    }

    override val background: ServiceConvergeStyle.Background
        get() = delegate.background

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        delegate.attach(bridge, serviceType)
        titleView?.setImageTitle(serviceType.icon)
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

    object TitleStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): TitleStyle {
            // Each TitleStyle gets its own fresh HorizontalServiceStyle from that style's factory.
            return TitleStyle(HorizontalServiceStyle.Factory.create())
        }
    }
}
