/*
 * Builds one service-type section: a title and subtitle from the type, a title background image
 * loaded with Glide, a looping banner from child group 0, and a five-column grid from child group
 * 1. createView must run before attach, because it inflates the binding and creates the layout
 * manager, adapter and divider that attach reuses. attach can run again for new data without
 * stacking decorations. Clicks on the banner and the grid both go to the bridge's onServiceClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleBb4Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.utils.setupBanner
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable
import valnetor.android.widget.recyclerview.ItemDivider

/**
 * Bb4 样式
 *
 * 分组0:
 *  轮播图
 * 分组1:
 *  服务列表(每行5个)
 */
class Bb4Style private constructor() : ServiceConvergeStyle {
    /**
     * Holds the inflated StyleBb4Binding and supplies the binding, context and root view used
     * below.
     */
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleBb4Binding::inflate)

    // region binding fields
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Created in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ServiceItemAdapter
    private lateinit var itemDivider: ItemDivider

    // endregion
    private val bg = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    /**
     * A missing group 0 or 1 falls back to an empty list, so a type with fewer children gets an
     * empty banner or grid instead of failing.
     */
    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val binding = viewDelegate.binding
        val groups = serviceType.childTypes
        binding.titleView.setTitle(serviceType.name)
        binding.titleView.setSubtitle(serviceType.description.toString())

        // The same drawable serves as placeholder and error image, so a missing or failed icon
        // shows the default title background.
        Glide.with(binding.titleBackground)
            .load(serviceType.icon)
            .placeholder(R.drawable.lib_sc_bg_bb4_title)
            .error(R.drawable.lib_sc_bg_bb4_title)
            .into(binding.titleBackground)

        val loopBanner = binding.loopBanner
        loopBanner.setupBanner(
            groups.getOrNull(0)?.onlineServices ?: emptyList(),
            PlaceholderDrawable.createSquare(binding.loopBanner.context),
            nextDelay = 3000L,
            onImageClick = bridge::onServiceClick
        )

        binding.services.apply {
            // Reference checks skip reassigning the same layout manager or adapter on repeated
            // attach calls.
            if (layoutManager != this@Bb4Style.layoutManager) {
                layoutManager = this@Bb4Style.layoutManager
            }

            if (adapter != this@Bb4Style.adapter) {
                adapter = this@Bb4Style.adapter
            }

            // Always removing index 0, once per existing decoration, clears them all, so exactly
            // one divider remains.
            repeat(itemDecorationCount) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(itemDivider)

            // Layout is unsuppressed while the items change and suppressed again right after.
            suppressLayout(false)
            this@Bb4Style.adapter.apply {
                onItemClick = bridge::onServiceClick
                setItems(groups.getOrNull(1)?.onlineServices ?: emptyList())
            }
            suppressLayout(true)
        }
    }

    override val background: ServiceConvergeStyle.Background.ColorBackground get() {
        return bg
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // Five spans match the row size assumed by isBeyondRowSize.
        layoutManager = GridLayoutManager(viewDelegate.context, 5)
        adapter = ServiceItemAdapter(layoutInflater)
        // A transparent 24 dp vertical gap, shown only for items that callback accepts.
        itemDivider = ItemDivider.Builder(viewDelegate.context)
            .setOrientation(ItemDivider.VERTICAL)
            .setSizeDp(24f)
            .setDividerColor(Color.TRANSPARENT)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::isBeyondRowSize)
            .build()
        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    // 第一行(每行5个)之后的 item 才绘制分隔线
    private fun isBeyondRowSize(position: Int): Boolean {
        // Positions 0–4 give row 0 and no divider; position 5 gives 1 and position 12 gives 2,
        // both drawn.
        return (position / 5) != 0
    }

    /**
     * With the constructor private, create is the only way to get an instance, and each call
     * returns a fresh one.
     */
    object Bb4StyleFactory : ServiceConvergeStyleFactory {
        override fun create(): Bb4Style {
            return Bb4Style()
        }
    }
}
