/*
 * Wraps a BannerGridStyle and changes only the name colour of its service items. createView lets
 * the wrapped style inflate its view, then looks up four ServiceItemView ids and recolours each
 * one it finds. Background, attach and the bind, unbind and destroy callbacks are forwarded
 * unchanged to the wrapped style.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

class ServiceItemStyle private constructor(
    private val delegate: BannerGridStyle,
) : ServiceConvergeStyle {
    /**
     * Being a getter, each read builds a new ColorStateList from the fixed ARGB literal; toInt
     * turns the Long literal into the signed Int colour form.
     */
    private val nameColor: ColorStateList
        get() = ColorStateList.valueOf(0xffc52b2d.toInt())

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        val rootView = delegate.createView(layoutInflater, parent)
        // findViewById returns null when the layout lacks that id, and the safe call then skips
        // the slot; this@ServiceItemStyle is needed because inside run, this is the view.
        rootView.findViewById<ServiceItemView>(R.id.service_item1)?.run {
            setNameColor(this@ServiceItemStyle.nameColor)
        }
        rootView.findViewById<ServiceItemView>(R.id.service_item2)?.run {
            setNameColor(this@ServiceItemStyle.nameColor)
        }
        rootView.findViewById<ServiceItemView>(R.id.service_item3)?.run {
            setNameColor(this@ServiceItemStyle.nameColor)
        }
        rootView.findViewById<ServiceItemView>(R.id.service_item4)?.run {
            setNameColor(this@ServiceItemStyle.nameColor)
        }
        return rootView
    }

    override val background: ServiceConvergeStyle.Background
        get() = delegate.background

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

    object ServiceItemStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ServiceItemStyle {
            // Each wrapper gets its own fresh BannerGridStyle from that style's factory.
            return ServiceItemStyle(BannerGridStyle.BannerGridStyleFactory.create())
        }
    }
}
