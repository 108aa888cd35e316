/*
 * Builds a looping image banner card style. The factory creates instances, and createView inflates
 * the B08 layout and resolves the color background. attach then passes the service type's online
 * services to setupBanner, which uses inflateRoot to build a rounded card page for each item and
 * forwards taps to the bridge.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.LibScStyleB08Binding
import com.alipay.deviceid.module.support.CardImageBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * B08 轮播Banner
 */
internal class LoopBannerStyle3 private constructor() : ServiceConvergeStyle {

    /**
     * Instances are only made through this factory, since the constructor is private.
     */
    object LoopBannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): LoopBannerStyle3 = LoopBannerStyle3()

        /**
         * flags returns the interface's default value instead of a fixed number, and the getter
         * carries the ExtraFlag annotation.
         */
        @get:ServiceConvergeStyleFactory.Companion.ExtraFlag
        override val flags: Int
            get() = super.flags
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleB08Binding::inflate)
    /**
     * The color is given as a resource id and is only resolved later, in createView.
     */
    override val background: ServiceConvergeStyle.Background.ColorBackground =
        ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * The banner is set up from the service type's own online services, not from its child types.
     */
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // Pages come from serviceType.onlineServices and are each built by inflateRoot with the bridge's
        // inflater; taps go to bridge::onServiceClick.
        binding.loopBanner.setupBanner(
            serviceType.onlineServices,
            PlaceholderDrawable.createRoundRect(binding.loopBanner.context),
            { inflateRoot(bridge.inflater) },
            pageMargin = 15f,
            nextDelay = 2000,
            fillCount = 2,
            indicator = binding.bannerIndicator,
            onImageClick = bridge::onServiceClick
        )
    }

    /**
     * Called once per page, so the card view's outline provider is set on every newly inflated view.
     */
    private fun inflateRoot(layoutInflater: LayoutInflater): View {
        // Inflated without a parent, so each page root is left detached for the banner to place.
        val binding = CardImageBinding.inflate(layoutInflater)
        binding.cardView.outlineProvider = AlphaOutlines.defaultOutlineProvider
        return binding.root
    }


    /**
     * Order matters: the background resolves against viewDelegate.context, so the view is created
     * before it.
     */
    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)
        // Returns the delegate's root view, which holds the layout inflated just above.
        return viewDelegate.rootView
    }

}
