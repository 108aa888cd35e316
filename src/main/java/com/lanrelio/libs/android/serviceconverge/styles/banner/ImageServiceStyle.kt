/*
 * Binds one ServiceType to a view inflated from CallAndLetterBinding: a main image, then up to two
 * secondary images that pass their service to the ItemListController when tapped. createView and
 * attach share one viewDelegate, so attach works on the views that createView inflated. attach
 * sets every view's visibility in every branch, because the same binding is bound again for each
 * item. onBind, onUnbind and onDestroy only call the interface defaults. The constructor is
 * private, so ImageStyleFactory is the only way to get an instance.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.CallAndLetterBinding
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Shows the main image from serviceType.icon, plus clickable images for the first two entries of
 * serviceType.onlineServices.
 */
internal class ImageServiceStyle private constructor(

) : ServiceConvergeStyle {
    /**
     * Holds the binding inflated through CallAndLetterBinding::inflate; each style instance has
     * its own delegate, so instances never share views.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(CallAndLetterBinding::inflate)

    override fun onBind(bridge: ItemListController) {
        super.onBind(bridge)
    }

    override fun onUnbind(bridge: ItemListController) {
        super.onUnbind(bridge)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

    override fun onDestroy(bridge: ItemListController) {
        super.onDestroy(bridge)
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // Runs on every attach and logs the whole serviceType at debug level.
        LogUtils.debug("样式B16 == ", serviceType)
        // 样式需要设置的数据全部设置到view上
        binding.image.visibility = View.VISIBLE
        // The square placeholder shows until the icon loads; a later load into the same view
        // replaces the earlier request, so a re-attach cannot leave an old icon behind.
        Glide.with(binding.image)
            .load(serviceType.icon)
            .placeholder(PlaceholderDrawable.createSquare(binding.image.context))
            .into(binding.image)

        // 前两个绑定数据
        val writeLetterItem = serviceType.onlineServices.getOrNull(0)
        // With no services, binding.writeLetter is hidden and attach stops. binding.callPhone is hidden too.
        if (writeLetterItem == null) {
            // Both views are hidden on purpose here, because an earlier attach with more services
            // may have made them visible.
            binding.writeLetter.visibility = View.GONE
            binding.callPhone.visibility = View.GONE
            return
        }
        binding.writeLetter.visibility = View.VISIBLE
        // Loaded the same way as the main image, using the writeLetter view's own context for the
        // placeholder.
        Glide.with(binding.writeLetter)
            .load(writeLetterItem.icon)
            .placeholder(PlaceholderDrawable.createSquare(binding.writeLetter.context))
            .into(binding.writeLetter)
        // The listener captures this attach's bridge and item and replaces any earlier listener,
        // so a tap always reports the service bound last.
        binding.writeLetter.setThrottledClickListener {
            bridge.onServiceClick(writeLetterItem)
        }

        // With exactly one item binding.callPhone is hidden and the method returns here.
        if (serviceType.onlineServices.size <= 1) {
            binding.callPhone.visibility = View.GONE
            return
        }
        val callPhoneItem = serviceType.onlineServices.getOrNull(1)
        if (callPhoneItem == null) {
            binding.callPhone.visibility = View.GONE
            return
        }
        binding.callPhone.visibility = View.VISIBLE
        Glide.with(binding.callPhone)
            .load(callPhoneItem.icon)
            .placeholder(PlaceholderDrawable.createSquare(binding.callPhone.context))
            .into(binding.callPhone)
        // Works like the writeLetter listener: a tap reports the second service, index 1, to the
        // bridge from the latest attach.
        binding.callPhone.setThrottledClickListener {
            bridge.onServiceClick(callPhoneItem)
        }
    }

    /**
     * Each create call builds a new style with its own viewDelegate, so two list rows never share
     * a binding.
     */
    object ImageStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): ImageServiceStyle {
            return ImageServiceStyle()
        }
    }
}
