package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.vi2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.widget.styletitleview.StyleTitleView

/**
 * Wraps a BaseStyle and forwards every call unchanged. Only createView adds a step.
 */
class TitledStyle private constructor(private val delegate: BaseStyle) : ServiceConvergeStyle {
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        val view = delegate.createView(layoutInflater, parent)
        val stv = view.findViewById<StyleTitleView>(R.id.stv)
        // The safe call skips this when the inflated view has no stv, because findViewById then
        // returns null.
        stv?.setActionText(null)
        return view
    }

    override fun attach(bridge: oi2, serviceType: vi2) {
        delegate.attach(bridge, serviceType)
    }

    override fun onBind(bridge: oi2) {
        delegate.onBind(bridge)
    }

    override fun onUnbind(bridge: oi2) {
        delegate.onUnbind(bridge)
    }

    override fun getBackground(): ServiceConvergeStyle.Background = delegate.getBackground()

    override fun onDestroy(bridge: oi2) {
        delegate.onDestroy(bridge)
    }

    object TitledStyleFactory : ServiceConvergeStyleFactory {
        /**
         * Each create() builds a new BaseStyle, so wrappers never share a delegate.
         */
        override fun create(): TitledStyle = TitledStyle(BaseStyle.Factory.create())
    }
}
