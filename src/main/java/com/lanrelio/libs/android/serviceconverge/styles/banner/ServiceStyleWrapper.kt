/*
 * Wraps a SingleImageStyle and adds this style's colour background. Every lifecycle call
 * (createView, attach, onBind, onUnbind, onDestroy) is passed on to the delegate unchanged.
 * createView resolves the background against the context of the view the delegate returns, so the
 * background is only resolved once createView has run.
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

internal class ServiceStyleWrapper private constructor(
    private val delegate: SingleImageStyle
) : ServiceConvergeStyle {

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // apply returns the delegate's view unchanged. Inside apply, a bare background would mean
        // the View's own background, so the qualified this@ServiceStyleWrapper is needed to reach
        // this style's property.
        return delegate.createView(layoutInflater, parent).apply {
            this@ServiceStyleWrapper.background.resolveResources(context)
        }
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

    override fun onDestroy(bridge: ItemListController) {
        delegate.onDestroy(bridge)
    }

    object WrapperStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceStyleWrapper {
            // Each create call builds a new SingleImageStyle through its Factory, so every wrapper
            // owns its own delegate.
            return ServiceStyleWrapper(SingleImageStyle.Factory.create())
        }
    }
}
