/*
 * Shows a titled row of up to five services, or hides its whole view group when a type has one
 * online service or none. createView must run first, because it inflates the view and builds the
 * lateinit layout manager and adapter that attach installs. When there is more than one service,
 * attach sets the title from the type's name, loads the services and routes taps to the
 * controller. Instances come only from the nested factory.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleC13Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

class TitledRowStyleC13 private constructor() : ServiceConvergeStyle {

  private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(StyleC13Binding::inflate)

  private lateinit var layoutManager: GridLayoutManager
  private lateinit var adapter: ServiceRowAdapter

  override fun attach(bridge: ItemListController, serviceType: ServiceType) {
    val binding = viewDelegate.binding
    // Zero or one service hides everything and returns before the list is touched, and two
    // services show the row.
    if (serviceType.onlineServices.size <= 1) {
      binding.groupAllViews.isGone = true
      return
    }
    // Visibility is reset because an earlier attach may have hidden this view.
    binding.groupAllViews.isGone = false
    binding.stv.setTitle(serviceType.name)
    val services = serviceType.onlineServices
    // Assigning only on change keeps repeated attaches from resetting the RecyclerView.
    if (binding.rvList.layoutManager != layoutManager) {
      binding.rvList.layoutManager = layoutManager
    }
    if (binding.rvList.adapter != adapter) {
      binding.rvList.adapter = adapter
    }
    adapter.setData(services)
    // Setting the listener after setData is fine, because cells look it up at tap time.
    adapter.itemClickListener = bridge::onServiceClick
  }

  override val background: ServiceConvergeStyle.Background.ColorBackground =
    ServiceConvergeStyle.Background.ColorBackground(
      R.color.lib_sc_bg_style
    )

  override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
    viewDelegate.createView(layoutInflater, parent)
    // Five spans hold exactly the five items the adapter keeps, so everything fits on one line.
    layoutManager = GridLayoutManager(viewDelegate.context, 5)
    adapter = ServiceRowAdapter(layoutInflater)
    // Colours are resolved before the view is returned, so the background is ready on first use.
    background.resolveResources(viewDelegate.context)
    return viewDelegate.rootView
  }

  object RowStyleFactory : ServiceConvergeStyleFactory {
    override fun create(): TitledRowStyleC13 {
      return TitledRowStyleC13()
    }
  }
}
