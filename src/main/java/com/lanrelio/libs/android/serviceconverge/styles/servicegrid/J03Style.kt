/*
 * Builds a text tile with its own drawable background, and attach writes a constant string literal
 * into the text view instead of data from the service type. createView inflates the view, then has
 * the background resolve its resources from the delegate's context before it returns the root
 * view.
 */
package com.lanrelio.libs.android.serviceconverge.styles.servicegrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.TextViewBinding
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class J03Style private constructor(): ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(TextViewBinding::inflateAttached)
    /**
     * One DrawableBackground per instance, made with the style. The background override returns
     * this same field, so the object resolved in createView is the one callers later read.
     */
    private val drawableBackground = ServiceConvergeStyle.Background.DrawableBackground(R.drawable.lib_sc_bg_style_j03)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding: TextViewBinding = viewDelegate.binding
        binding.textView.setText("云南-开展中央环保督察交办问题线索专项监督检查的工作")
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // Resolution happens right after inflation, using the context of the view just created.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    /**
     * Narrows the interface's background type to DrawableBackground and always returns the field
     * above.
     */
    override val background: ServiceConvergeStyle.Background.DrawableBackground get() {
        return drawableBackground
    }

    object J03StyleFactory: ServiceConvergeStyleFactory {
        override fun create(): J03Style {
            return J03Style()
        }
    }
}
