/*
 * Shows a service type as a centre image taken from its own icon, plus left and right images for
 * its first two online services. attach loads each image with Glide over a new square placeholder.
 * It sets each side view's visibility on every path, so what is shown follows the current list.
 * Clicks on the left image go to the controller, while the right image may open the dialer itself.
 * attach reads the binding that createView inflates, so createView must come first.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.alipay.deviceid.module.support.StyleB19Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.utils.LogUtils
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

//样式 B19
class IconsStyle private constructor() : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleB19Binding::inflate)

    override fun attach(bridge: ItemListController,  serviceType: ServiceType){
        val binding: StyleB19Binding = viewDelegate.binding
        LogUtils.debug("样式B19 == ", serviceType)

        //中间banner图
        val drawable = PlaceholderDrawable.createSquare(binding.ivImage.context)
        // The centre image depends only on serviceType.icon, so it loads even when services is
        // empty.
        Glide.with(binding.ivImage).load(serviceType.icon).placeholder(drawable)
            .into(binding.ivImage)
        //左边banner图
        val leftService = serviceType.onlineServices.getOrNull(0)
        // With no services, ivLeft and ivRight are hidden and the method ends here.
        if (leftService == null) {
            binding.ivLeft.visibility = View.GONE
            binding.ivRight.visibility = View.GONE
            return
        }
        // This is reset to VISIBLE because the empty-list branch above sets it to GONE, and the
        // binding is kept across attach calls.
        binding.ivLeft.visibility = View.VISIBLE
        Glide.with(binding.ivLeft).load(leftService.icon)
            .placeholder(PlaceholderDrawable.createSquare(binding.ivLeft.context))
            .into(binding.ivLeft)
        // Each attach replaces the listener, so a click targets the service from the latest call.
        binding.ivLeft.setThrottledClickListener {
            bridge.onServiceClick(leftService)
        }
        // With exactly one service, ivRight is hidden.
        if (serviceType.onlineServices.size <= 1) {
            binding.ivRight.visibility = View.GONE
            return
        }
        //右边banner图
        val rightService = serviceType.onlineServices.getOrNull(1)
        if (rightService == null) {
            binding.ivRight.visibility = View.GONE
            return
        }
        binding.ivRight.visibility = View.VISIBLE
        Glide.with(binding.ivRight).load(rightService.icon)
            .placeholder(PlaceholderDrawable.createSquare(binding.ivRight.context))
            .into(binding.ivRight)
        binding.ivRight.setThrottledClickListener {
            // If the service's URI string starts with tel:, the dialer opens with that number
            // filled in and no call is placed, and the controller is not told. Any other URI goes
            // to bridge.onServiceClick.
            if (rightService.contentUri.uri.toString().startsWith("tel:")) {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = rightService.contentUri.uri
                // This flag is needed because startActivity is called on the application context,
                // which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppFacade.getApplication().startActivity(intent)
            } else {
                bridge.onServiceClick(rightService)

            }
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        return viewDelegate.createView(layoutInflater, parent)
    }

    object IconsStyleFactory :
        ServiceConvergeStyleFactory {
        override fun create(): IconsStyle = IconsStyle()
    }


}
