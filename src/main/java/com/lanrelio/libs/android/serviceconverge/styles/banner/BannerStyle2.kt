/*
 * Renders a card holding only an auto-advancing banner. createView passes the inflater to a
 * ScStyleB03Binding delegate and resolves the color background against its context. attach reads
 * that binding and feeds the banner straight from the ServiceType, forwarding each click to the
 * ItemListController. The private constructor leaves the nested factory as the only way to build
 * one.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ScStyleB03Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * 轮播图样式
 */

class BannerStyle2 private constructor(

) : ServiceConvergeStyle {

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(ScStyleB03Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {

        viewDelegate.binding.also {

            // Unlike the grid style, data comes from the ServiceType's own services rather than a
            // child type, and the banner gets a rounded placeholder, a 15f page margin, a 5000 ms
            // advance and a fillCount of 2.
            val banner = serviceType.onlineServices // 轮播图数据

            // 显示轮播图
            it.loopBanner.setupBanner(
                dataList = banner,
                placeholder = PlaceholderDrawable.createRoundRect(it.loopBanner.context),
                pageMargin = 15f,
                nextDelay = 5000L,
                fillCount = 2,
                indicator = it.bannerIndicator
            ) { click ->
                bridge.onServiceClick(click)
            }

        }

    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {

        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    object BannerStyleFactory: ServiceConvergeStyleFactory {

        override fun create(): BannerStyle2 {
            return BannerStyle2()
        }

    }
}
