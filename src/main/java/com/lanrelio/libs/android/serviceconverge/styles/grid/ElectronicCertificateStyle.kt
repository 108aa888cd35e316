/*
 * Shows one service type as a titled, horizontally scrolling list of certificate items. createView
 * must run before attach, because it builds the lateinit layout manager and adapter that attach
 * installs on the recycler view. attach reads the controller's config once, fills the title and
 * adapter, and sends title-action clicks and item clicks back to the controller. The nested
 * Factory makes new instances and reports a flags value of 32.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.StyleCd1Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.alipay.deviceid.module.support.ElectronicCertificate

class ElectronicCertificateStyle private constructor() : ServiceConvergeStyle {

    override val background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)
    private val viewDelegate =
        ServiceConvergeStyle.ViewBindingDelegate<StyleCd1Binding>(StyleCd1Binding::inflateWithParent)

    /**
     * Both lateinit fields are set only in createView, so calling attach first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ImageListAdapter2
    private lateinit var layoutManager: LinearLayoutManager

    private fun onActionClick(
        certificate: ElectronicCertificate?,
        bridge: ItemListController,
        view: View
    ) {
        // The certificate is the config captured when attach ran, so a null config makes this
        // click do nothing and a later config change is not seen.
        certificate?.also {
            bridge.setConfig(it)
        }
    }

    override fun attach(
        bridge: ItemListController,
        serviceType: ServiceType,
    ) {
        val binding = viewDelegate.binding
        val certificate = bridge.config
        binding.styleTitleView.setTitle(serviceType.name)
        binding.styleTitleView.setOnActionClickListener { view ->
            onActionClick(certificate, bridge, view)
        }

        // Each one is assigned only when a different instance is set, so repeated attach calls
        // keep the current manager and adapter in place.
        if (binding.recyclerView.layoutManager != layoutManager) {
            binding.recyclerView.layoutManager = layoutManager
        }
        if (binding.recyclerView.adapter != adapter) {
            binding.recyclerView.adapter = adapter
        }

        // A null config or null items gives the adapter an empty list.
        val targetCertificateList = certificate?.items ?: emptyList()
        adapter.setData(targetCertificateList)
        // Replaced on every attach, so item clicks go to the most recently attached controller.
        adapter.clickListener = bridge::setSelectionListener
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        // Horizontal and not reversed, so items run left to right in one row.
        layoutManager = LinearLayoutManager(viewDelegate.context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ImageListAdapter2(layoutInflater)

        background.resolveResources(viewDelegate.context)
        return viewDelegate.rootView
    }

    object Factory : ServiceConvergeStyleFactory {

        override val flags: Int
            get() = 32

        override fun create(): ElectronicCertificateStyle {
            return ElectronicCertificateStyle()
        }
    }
}
