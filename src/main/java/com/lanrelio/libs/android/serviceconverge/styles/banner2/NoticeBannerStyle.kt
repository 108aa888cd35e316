/*
 * Shows the service icon next to a scrolling notice list of announcement titles, and each title
 * reports a click back to the controller. createView inflates NoticeScrollBinding through the
 * delegate and resolves the background; attach then loads the icon and feeds the actions into the
 * scroller, so attach relies on createView having run first. Instances come only from
 * NoticeBannerStyleFactory, because the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.Announcement
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.TextItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.NoticeScrollBinding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class NoticeBannerStyle private constructor() : ServiceConvergeStyle {
    // 样式资源配置
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    // ViewBinding 委托
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(NoticeScrollBinding::inflate)

    // 创建 item 视图
    private fun createItemView(bridge: ItemListController, parent: ViewGroup, item: Announcement): View {
        // The item is inflated with the controller's inflater, and a click on its root passes this
        // announcement to bridge.addAction.
        val itemBinding = TextItemBinding.inflate(bridge.inflater, parent, false)
        itemBinding.root.setThrottledClickListener { bridge.addAction(item) }
        itemBinding.textView.text = item.title
        return itemBinding.textView
    }

    // 初始化数据
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        // The rounded placeholder is shown until the icon finishes loading.
        Glide.with(binding.ivImage).load(serviceType.icon)
            .placeholder(
                PlaceholderDrawable.createRoundRect(
                    binding.ivImage.context
                )
            )
            .into(binding.ivImage)
        // 设置滚动自动下一页
        binding.scrollNotice.setNextDelayed(
            3000
        )
        // 设置滚动自动下一页的动画执行时长
        binding.scrollNotice.setScrollDuration(
            500
        )
        // 设置行项目数据和创建函数
        binding.scrollNotice.setData(bridge.actions ?: emptyList(), 1) { parent, item ->
            createItemView(bridge, parent, item)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // This runs after inflation so that the delegate's context is available.
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object NoticeBannerStyleFactory : ServiceConvergeStyleFactory {
        override val flags: Int
            get() = 8
        /**
         * Each call builds a new style with its own view delegate, so instances do not share a
         * view.
         */
        override fun create(): NoticeBannerStyle = NoticeBannerStyle()
    }
}
