/*
 * Fills a header and a vertical list of Business rows from an ItemListController's cards, using
 * one LinearLayoutManager and one BusinessAdapter per instance. createView must run first, because
 * it inflates the binding and creates the layout manager and adapter that attach later installs.
 * Calling attach before createView fails on the uninitialized properties.
 */
package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.LibScStyleG01Binding
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory

/**
 * Lists bridge.cards under a header showing serviceType.name.
 */
class LinearStyle private constructor() : ServiceConvergeStyle {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: BusinessAdapter

    override val background = ServiceConvergeStyle.Background.ColorBackground(
        color = R.color.lib_sc_bg_style
    )

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleG01Binding::inflate)

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        viewDelegate.binding.let {
            val cards = bridge.cards ?: emptyList()

            // A null or empty cards list hides everything and returns before the header, click
            // handlers or rows are touched, so those keep whatever an earlier attach set.
            if (cards.isEmpty()) {
                it.groupAllViews.visibility = View.GONE
                return
            } else {
                it.groupAllViews.visibility = View.VISIBLE
            }

            it.stv.setTitle(serviceType.name)
            it.stv.setOnActionClickListener {
                bridge.addItem(serviceType)
            }

            val layoutManager = it.rvList.layoutManager
            // Only reassigned when the RecyclerView holds another instance, so repeated attach
            // calls don't reset its views.
            if (layoutManager != this.layoutManager) {
                it.rvList.layoutManager = this.layoutManager
            }

            val adapter = it.rvList.adapter
            if (adapter != this.adapter) {
                it.rvList.adapter = this.adapter
            }

            // Layout is unsuppressed only for the data change and frozen again afterwards, so the
            // list ignores layout requests and scrolling between updates.
            it.rvList.suppressLayout(false)
            this.adapter.itemClickListener = bridge::addTag
            this.adapter.setItems(cards)
            it.rvList.suppressLayout(true)
        }
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        layoutManager = LinearLayoutManager(viewDelegate.context)
        adapter = BusinessAdapter(layoutInflater)

        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    object LinearStyleFactory : ServiceConvergeStyleFactory {
        override fun create(): LinearStyle = LinearStyle()

        /**
         * Among these styles, only this factory overrides flags.
         */
        override val flags: Int get() = 64

    }

}
