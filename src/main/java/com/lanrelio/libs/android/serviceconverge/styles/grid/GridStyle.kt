package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.oi2
import com.alipay.deviceid.module.support.vi2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleC04Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.facade.ServiceData
import com.lanrelio.libs.android.serviceconverge.view.AlphaOutlines
import valnetor.android.widget.recyclerview.ItemDivider

/**
 * 样式类型 STYLE_C_04
 * 每行四个服务
 */
class GridStyle private constructor() : ServiceConvergeStyle {
    private lateinit var adapter: ServiceAdapter3
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var itemDivider: ItemDivider
    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate<LibScStyleC04Binding>(LibScStyleC04Binding::inflate)
    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private val settings get() = ServiceConvergeConfig.implementation

    override fun attach(bridge: oi2, serviceType: vi2) {
        val binding = viewDelegate.binding

        // When logged in, a null result from bridge.s() becomes an empty list.
        val list: List<ServiceData> = if (!settings.isLoggedIn()) {
            serviceType.g
        } else {
            bridge.s() ?: emptyList()
        }

        // 准备每行四个布局
        binding.rvList.also { recyclerView ->
            if (recyclerView.layoutManager != layoutManager)
                recyclerView.layoutManager = layoutManager

            if (recyclerView.adapter != adapter)
                recyclerView.adapter = adapter

            // The index stays 0 because each removal shifts the rest down. The count is read once,
            // so every decoration goes and repeated attaches don't stack gaps.
            for (i in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(itemDivider)

            binding.backgroundView.outlineProvider = AlphaOutlines.defaultOutlineProvider

            adapter.setItemClickListener(bridge::onServiceClick)
            adapter.setMoreClickListener {
                bridge.b(serviceType)
            }

            // Layout suppression is lifted while the data changes, then suppressed again.
            recyclerView.suppressLayout(false)
            adapter.setData(list)
            recyclerView.suppressLayout(true)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)
        // The 4 spans here must match the divisor in isMultiRow.
        layoutManager = GridLayoutManager(viewDelegate.bounds, 4)
        adapter = ServiceAdapter3(layoutInflater)
        itemDivider = ItemDivider.Builder(viewDelegate.bounds)
            .setOrientation(RecyclerView.VERTICAL)
            .setSizeDp(15f)
            .setDividerColor(0)
            .setDrawTo(true, false)
            .setDividerEnabledCallback(::isMultiRow)
            .build()

        background.resolveResources(viewDelegate.bounds)

        return viewDelegate.rootView
    }

    /**
     * This is false for positions 0–3, the first row. For example, 5 / 4 = 1, so position 5
     * returns true.
     */
    private fun isMultiRow(position: Int) = position / 4 != 0

    object GridStyleFactory : ServiceConvergeStyleFactory {
        override val flags: Int
            get() = 1

        override fun create(): GridStyle {
            return GridStyle()
        }
    }
}
