package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.vi2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

// Forwards everything to the wrapped style and only adds its own background.
class BasicConvergeStyle private constructor(private val delegate: SpacerStyle) : ServiceConvergeStyle {

    /**
     * Only the background differs from the wrapped style; every other call passes straight to the
     * delegate.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // Resolved against the parent's context here because this style inflates no view of its
        // own.
        background.resolveResources(parent.context)
        return delegate.createView(layoutInflater, parent)
    }

    override fun attach(
        bridge: oi2,
        serviceType: vi2,
    ) {
        delegate.attach(bridge, serviceType)
    }

    override fun onBind(bridge: oi2) {
        delegate.onBind(bridge)
    }

    override fun onUnbind(bridge: oi2) {
        delegate.onUnbind(bridge)
    }

    override fun onDestroy(bridge: oi2) {
        delegate.onDestroy(bridge)
    }

    object BasicConvergeStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each call wraps a freshly created spacer style, so two instances never share a delegate.
         */
        override fun create(): BasicConvergeStyle = BasicConvergeStyle(SpacerStyle.SpacerStyleFactory.create())
    }
}
