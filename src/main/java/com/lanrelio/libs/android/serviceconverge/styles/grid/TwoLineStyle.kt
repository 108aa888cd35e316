/*
 * Shows up to twelve services as pill-shaped text labels in two horizontal lines of three, with a
 * refresh control that flips to a second page. attach splits the online services into chunks of
 * three. Chunks 0 and 1 fill the two lines, and when a third chunk exists the refresh text toggles
 * between them and chunks 2 and 3, tracked by flipped. fillLine rebuilds a line from scratch using
 * createServiceView, which skips services with an empty name.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleC16Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ServiceBean2

/**
 * STYLE_C_16
 * 类似于标签的双行格式。
 * 默认展示前6个，最多展示十二个。
 * 点击刷新换第二页，
 */
class TwoLineStyle private constructor() : ServiceConvergeStyle {
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<StyleC16Binding>(StyleC16Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    /**
     * 0 while the first page (chunks 0 and 1) is shown, 1 for the second page; attach resets it
     * because each attach builds new chunks.
     */
    private var flipped: Int = 0
    private fun createServiceView(bridge: ItemListController, service: ServiceBean2): TextView? {
        // Returning null makes fillLine skip the service, so a line may hold fewer than three
        // labels.
        if (service.name == "")
            return null

        val background = GradientDrawable().apply {
            // copywriting supplies the label's background color string; an empty value, or one
            // that Color.parseColor rejects, falls back to the default color.
            val colorInt = try { Color.parseColor(if (service.copywriting.isNotEmpty()) service.copywriting else "#FFF2D7") } catch (e: IllegalArgumentException) { Color.parseColor("#FFF2D7") }
            setColor(colorInt)
            cornerRadius = dpToPx(25f) // 设置圆角半径
        }

        return TextView(viewDelegate.context).apply {
            text = service.name
            setGravity(Gravity.CENTER)
            setBackground(background)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(Color.parseColor("#303133"))
            setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
            setPadding(dpToPxInt(12), dpToPxInt(3), dpToPxInt(12), dpToPxInt(3))
            this.setThrottledClickListener {
                bridge.onServiceClick(service)
            }
        }
    }

    /**
     * Both helpers use the system display metrics rather than the view's context resources.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    private fun dpToPxInt(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
    }

    private fun fillLine(bridge: ItemListController, itemContainer: LinearLayout, serviceList: List<ServiceBean2>?) {
        // Clearing first makes fillLine replace a line's labels; a null list leaves the line
        // empty.
        itemContainer.removeAllViews()
        serviceList?.forEach { service ->
            val view = createServiceView(bridge, service) ?: return@forEach
            itemContainer.addView(view)
        }
    }

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val serviceList = serviceType.onlineServices
        // With no services, attach returns before touching any view, so labels and listeners from
        // an earlier attach stay.
        if (serviceList.isEmpty())
            return

        // Example: 8 services give chunks of 3, 3 and 2. The second page shows the last 2 on the
        // first line and, since getOrNull(3) is null, an empty second line. Chunks after index 3
        // are never shown.
        val chunked = serviceList.chunked(3)
        flipped = 0
        binding.firstLineContainer.visibility = View.VISIBLE
        fillLine(bridge, binding.firstLineContainer, chunked[0])

        if (chunked.size > 1) {
            binding.secondLineContainer.visibility = View.VISIBLE
            fillLine(bridge, binding.secondLineContainer, chunked[1])
        } else {
            fillLine(bridge, binding.secondLineContainer, null)
        }

        if (chunked.size > 2) {
            binding.refreshIcon.visibility = View.VISIBLE
            binding.refreshText.visibility = View.VISIBLE
            // The listener captures this attach's chunked list, so a later attach replaces it with
            // one over the new data.
            binding.refreshText.setOnClickListener {
                if (flipped == 0) {
                    flipped = 1
                    fillLine(bridge, binding.firstLineContainer, chunked[2])
                    fillLine(bridge, binding.secondLineContainer, chunked.getOrNull(3))
                } else {
                    flipped = 0
                    fillLine(bridge, binding.firstLineContainer, chunked[0])
                    fillLine(bridge, binding.secondLineContainer, chunked[1])
                }
            }
        } else {
            binding.refreshIcon.visibility = View.GONE
            binding.refreshText.visibility = View.GONE
            binding.refreshText.setOnClickListener(null)
        }

        // A 10dp-wide, zero-height drawable shown between children acts as horizontal spacing; one
        // instance is shared by both lines.
        val divider = GradientDrawable().apply {
            setSize(dpToPxInt(10), 0)
        }
        binding.firstLineContainer.dividerDrawable = divider
        binding.secondLineContainer.dividerDrawable = divider
        binding.firstLineContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.secondLineContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        binding.titleView.setTitle(serviceType.name)
    }

    object TwoLineStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): TwoLineStyle {
            return TwoLineStyle()
        }
    }
}
