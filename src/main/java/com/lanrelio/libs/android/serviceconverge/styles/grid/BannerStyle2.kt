/*
 * Renders a titled banner of service icons. attach picks the services: the controller's filters
 * when the account is logged in, otherwise the type's online services. It splits them into pages
 * of five and hands each page to the loop banner as a five-column grid. createView must run before
 * attach, since it builds the binding and the text view used to size the banner. Instances come
 * only from the nested factory, because the constructor is private.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.PercentPaddingListBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.DimensionUtils
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleC07Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import kotlin.math.min
import kotlin.math.roundToInt

class BannerStyle2 private constructor() : ServiceConvergeStyle {

    /**
     * Never shown on screen; it only measures 12dp text to size the banner. It is assigned in
     * createView, so attach throws if it runs before createView.
     */
    private lateinit var textView: TextView

    /**
     * Builds one banner page from up to five services in five columns, so each page is one row,
     * and routes item clicks to the controller's onServiceClick.
     */
    private fun inflateBannerView(
        oi: ItemListController, group: ViewGroup, list: List<ServiceBean2>
    ): View {
        val layoutInflater = oi.inflater
        return PercentPaddingListBinding.inflate(layoutInflater, group, false).apply {
            rvList.layoutManager = GridLayoutManager(root.context, 5)
            rvList.adapter = ServiceGridAdapter(layoutInflater, list, oi::onServiceClick)
            // Suppresses layout requests and scrolling on the inner grid while it sits inside the
            // banner page.
            rvList.suppressLayout(true)
        }.root
    }

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleC07Binding::inflate)
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private fun accountInterface(): AccountInterface = ServiceConvergeConfig.implementation

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val vb = viewDelegate.binding
        // When logged in, a null filter list falls back to an empty list, which gives zero pages.
        val stripeList = if (accountInterface().isLoggedIn()) {
            vb.stv.setTitle("我的服务")
            bridge.filters ?: emptyList()
        } else {
            vb.stv.setTitle(serviceType.name)
            serviceType.onlineServices
        }
        // Pages of five services each
        val loopList = ArrayList<List<ServiceBean2>>().apply {
            // Example: 12 services give i = 0, 5 and 10, with end indexes 5, 10 and min(15, 12) =
            // 12, so the pages hold 5, 5 and 2 items.
            val count = stripeList.size
            for (i in 0 until stripeList.size step 5) {
                val endIndex = min(i + 5, count)
                add(stripeList.subList(i, endIndex))
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        // getFontMetrics(null) returns the font's recommended line spacing in pixels, and a null
        // paint counts as 0.
        val height = textView.paint?.getFontMetrics(null) ?: 0F
        // Height is one text line plus 46dp plus two 10dp gaps, with the dp values converted to
        // pixels against the root view.
        val realHeight =
            height + // Text
            DimensionUtils.dpToPx(vb.root, 46F) + DimensionUtils.dpToPx(vb.root, 10F) * 2
        vb.loopBanner.updateLayoutParams { this.height = realHeight.roundToInt() }
        vb.loopBanner.setDataFillCount(0)
        vb.loopBanner.setGestureLoopWhenLoopDisabled(false)
        vb.loopBanner.setDataList(loopList) { _, _, data ->
            inflateBannerView(bridge, vb.loopBanner, data)
        }
        vb.stv.setOnActionClickListener {
            bridge.addItem(serviceType)
        }
        vb.bannerIndicator.setupWithBanner(vb.loopBanner, loopList.size)
        // With zero or one page the indicator is hidden. For example, five services make one page
        // and hide it, while six make two pages and show it.
        vb.bannerIndicator.visibility = if (loopList.size <= 1) View.GONE else View.VISIBLE
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        // The delegate has to inflate first, because the text view and the background both need
        // its context.
        viewDelegate.createView(layoutInflater, parent)
        textView = AppCompatTextView(viewDelegate.context)
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    override val background get() = bg

    object BannerStyleFactory : ServiceConvergeStyleFactory {
        override fun create() = BannerStyle2()

        override val flags: Int
            get() = 1
    }
}
