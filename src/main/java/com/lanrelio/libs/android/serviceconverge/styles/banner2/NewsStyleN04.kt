/*
 * Shows the service type's icon as a background and scrolls news titles through a notice view.
 * createView inflates the layout through the delegate and resolves the color background. attach
 * then loads the icon and hands the bridge's items to the notice view, whose item factory is
 * createItemView. A tap on a built item passes its news to bridge.addGroup. background returns the
 * one ColorBackground held by this instance, so createView resolves the same object that
 * background returns afterwards.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.NewsData
import com.alipay.deviceid.module.support.NewsStyleN04ItemBinding
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class NewsStyleN04 private constructor() : ServiceConvergeStyle {
    object NewsStyleN04Factory : ServiceConvergeStyleFactory {
        override fun create(): NewsStyleN04 {
            return NewsStyleN04()
        }

        override val flags: Int
            get() = 16
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleN04Inflater)
    /**
     * Rounded-rect drawable that attach tints and uses as the placeholder while the icon loads.
     */
    private val backgroundRes = R.drawable.lib_sc_bg_shape_round_rect_radius_8dp
    private val colorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val items = bridge.items
        val viewBinding = viewDelegate.binding
        // If the drawable lookup returns null, no tint is applied and null is passed on as Glide's
        // placeholder.
        val placeholder =
            ContextCompat.getDrawable(viewBinding.root.context, backgroundRes)?.also {
                DrawableCompat.setTint(it, 0xFFF7F9FF.toInt())
            }
        Glide.with(viewBinding.background)
            .load(serviceType.icon)
            .placeholder(placeholder)
            .into(viewBinding.background)
        viewBinding.scrollNotice.setNextDelayed(3000)
        viewBinding.scrollNotice.setScrollDuration(500)
        // Each view the notice view needs comes from createItemView, given the parent the notice
        // view supplies.
        viewBinding.scrollNotice.setData(items, 2) { parent, news ->
            createItemView(bridge, parent, news)
        }
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return colorBackground
    }

    private fun createItemView(
        bridge: ItemListController,
        parent: ViewGroup,
        newsData: NewsData,
    ): View {
        // attachToParent is false, so parent only supplies layout parameters and the view is
        // returned unattached.
        val itemBinding =
            NewsStyleN04ItemBinding.inflate(bridge.inflater, parent, false)
        // The listener captures this newsData, so each built view reports its own item rather than
        // a shared one.
        itemBinding.root.setThrottledClickListener {
            bridge.addGroup(newsData)
        }
        itemBinding.title.setText(newsData.title)
        return itemBinding.title
    }

}
