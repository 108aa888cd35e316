package com.lanrelio.libs.android.serviceconverge.styles.imagerow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.alipay.deviceid.module.support.a31
import com.alipay.deviceid.module.support.f
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.qi2
import com.alipay.deviceid.module.support.vi2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Same slot rules as ThreeImageStyleD01, on a different layout; each instance owns one view from
 * createView.
 */
internal class ThreeImageStyleD02 private constructor() : ServiceConvergeStyle {
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate(a31::d)

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private fun bindItem(item: qi2?, imageView: ImageView, onItemClick: (qi2) -> Unit) {
        // Invisible, not gone, so a missing item leaves a gap and the other two images do not
        // move.
        imageView.isInvisible = item == null
        // The load runs even for a null item, so this view's earlier request is replaced instead
        // of finishing late.
        Glide.with(imageView)
            .load(item?.c)
            .placeholder(PlaceholderDrawable.createRoundRect(imageView.context))
            .into(imageView)
        imageView.f {
            // Guard for empty slots: onItemClick only ever gets a non-null item.
            if (item != null) {
                onItemClick.invoke(item)
            }
        }
        imageView.contentDescription = item?.b
    }

    override fun attach(bridge: oi2, serviceType: vi2) {
        val binding = viewDelegate.binding

        val serviceItems = serviceType.g
        val onItemClick: (qi2) -> Unit = { bridge.k(it) }

        // Slot order is d, f, e; an empty list hides all three, and a fourth item is never shown.
        bindItem(serviceItems.getOrNull(0), binding.d, onItemClick)
        bindItem(serviceItems.getOrNull(1), binding.f, onItemClick)
        bindItem(serviceItems.getOrNull(2), binding.e, onItemClick)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // Order matters: the view exists before its bounds reach the background.
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.bounds)
        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {
        override fun create() = ThreeImageStyleD02()
    }
}
