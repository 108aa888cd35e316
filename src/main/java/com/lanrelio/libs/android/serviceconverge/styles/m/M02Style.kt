/*
 * Shows a service type's name as plain tip text, with no image and no click handling. createView
 * inflates through a view-binding delegate and attach writes into that delegate's binding; the
 * private constructor leaves M02StyleFactory as the only way in.
 */
package com.lanrelio.libs.android.serviceconverge.styles.m

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ScStyleTipBinding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/*
 * 文本提示: 无点击
 */
class M02Style private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ScStyleTipBinding::inflate)
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding: ScStyleTipBinding = viewDelegate.binding
        // Only the name is read; the icon and child types of the service type play no part in this
        // style.
        binding.tip.text = serviceType.name
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

    object M02StyleFactory : ServiceConvergeStyleFactory {
        override fun create(): M02Style {
            return M02Style()
        }
    }
}
