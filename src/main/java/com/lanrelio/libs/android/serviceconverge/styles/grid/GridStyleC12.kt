/*
 * Renders a service type's online services as a five-column grid of at most 15 cells (three rows)
 * inside an inflated binding. createView must run first, because it inflates the view and builds
 * the lateinit layout manager, adapter and spacing decoration that attach installs; calling attach
 * earlier throws on the uninitialised fields. Each attach clears the list's decorations, re-adds
 * the spacing, loads the data and routes taps to the controller. Instances come only from the
 * nested factory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleC12Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class GridStyleC12 private constructor() : ServiceConvergeStyle {

  private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleC12Binding::inflate)

  private lateinit var layoutManager: GridLayoutManager
  private lateinit var adapter: PagedServiceAdapter
  private lateinit var itemDivider: ItemDivider

  /**
   * Integer division by the column count gives the row index: positions 0 to 4 give row 0 and
   * return false, while position 5 gives row 1 and returns true.
   */
  private fun isAfterFirstRow(position: Int): Boolean {
    // 除第一行，其它行都需要绘制 divider
    return position / 5 != 0
  }

  override fun attach(bridge: ItemListController, serviceType: ServiceType) {
    val binding = viewDelegate.binding
    val services = serviceType.onlineServices
    // Reassigning only on change keeps repeated attaches from making the RecyclerView drop and
    // rebuild its views.
    if (binding.rvList.layoutManager != layoutManager) {
      binding.rvList.layoutManager = layoutManager
    }
    if (binding.rvList.adapter != adapter) {
      binding.rvList.adapter = adapter
    }
    // Index 0 is removed count times because each removal shifts the rest down, so no decoration
    // stacks up over repeated attaches.
    run {
      val recyclerView = binding.rvList
      val count = recyclerView.itemDecorationCount
      repeat(count) {
        recyclerView.removeItemDecorationAt(0)
      }
    }
    val divider = itemDivider
    binding.rvList.addItemDecoration(divider)
    // Suppression is lifted while data changes and restored afterwards, so layout and scroll calls
    // are held back until the next attach.
    binding.rvList.suppressLayout(false)
    adapter.setData(services)
    adapter.itemClickListener = bridge::onServiceClick
    binding.rvList.suppressLayout(true)
  }

  override val background: ServiceConvergeStyle.Background.ColorBackground =
    ServiceConvergeStyle.Background.ColorBackground(
      R.color.lib_sc_bg_style
    )

  override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
    viewDelegate.createView(layoutInflater, parent)
    // The span count 5 must match the divisor in isAfterFirstRow, or spacing lands on the wrong
    // rows.
    layoutManager = GridLayoutManager(viewDelegate.context, 5)
    adapter = PagedServiceAdapter(layoutInflater)
    // Transparent 24dp spacing that acts only as a gap between rows.
    itemDivider = ItemDivider.Builder(viewDelegate.context)
      .setOrientation(ItemDivider.VERTICAL)
      .setSizeDp(24f)
      .setDividerColor(Color.TRANSPARENT)
      .setDrawTo(true, false)
      .setDividerEnabledCallback(::isAfterFirstRow)
      .build()
    background.resolveResources(viewDelegate.context)
    return viewDelegate.rootView
  }

  object GridStyleFactory : ServiceConvergeStyleFactory {

    override fun create(): GridStyleC12 = GridStyleC12()
  }
}
