/*
 * Builds a banner card that shows the service's icon, a scrolling notice of action titles and a
 * "more" icon. createView inflates the layout through the binding delegate and resolves the
 * background color against its context. attach then fills the views from the ItemListController
 * and the ServiceType. attach reads viewDelegate.binding, so it must run after createView.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.TextItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.NoticeBannerBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class BannerStyle private constructor() : ServiceConvergeStyle {

    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * Inflates NoticeBannerBinding on demand, and its binding, context and rootView are read only
     * after createView has run.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(NoticeBannerBinding::inflate)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {

        val binding = viewDelegate.binding

        Glide.with(binding.image)
            .load(serviceType.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.image.context))
            .into(binding.image)

        binding.notice.run {
            setNextDelayed(3000L)
            setScrollDuration(500L)
        }

        // A null action list becomes an empty one, so setData always receives a list.
        val actions = bridge.actions ?: emptyList()
        // For each action the lambda inflates a TextItemBinding without attaching it, shows the
        // action's title, and returns the TextView as that entry's view.
        binding.notice.setData(actions, 1) { parent, data ->
            val item = TextItemBinding.inflate(bridge.inflater, parent, false)

            // The click is throttled and hands the tapped action back to bridge.addAction.
            item.root.setThrottledClickListener { bridge.addAction(data) }

            item.textView.text = data.title

            item.textView
        }

        // Unlike the notice items, this listener is not throttled, and it deselects this whole
        // service type.
        binding.moreIcon.setOnClickListener {
            bridge.deselectItem(serviceType)
        }
    }

    /**
     * The private constructor leaves this factory as the only way to get an instance, and each
     * create call returns a new BannerStyle.
     */
    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override val flags: Int
            get() = 8

        override fun create(): BannerStyle {
            return BannerStyle()
        }
    }
}
