/*
 * Shows up to two child groups of a service type as tabs, and reuses one RecyclerView for both:
 * the first tab shows a two-column card grid and the second a divided vertical list. createView
 * must run before attach, because it inflates the binding and creates the adapters and layout
 * managers that attach and both bind methods use. attach stores one rebind action per tab and
 * registers a tab listener that runs the action for the selected tab. Each bind step resets the
 * list's layout manager, adapter, decorations and padding, then points the description text at the
 * whole group.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemListController
import com.alipay.deviceid.module.support.ServiceType
import com.alipay.deviceid.module.support.TabListener
import com.alipay.deviceid.module.support.DimensionUtils
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.databinding.LibScStyleEx2Binding
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyle
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import valnetor.android.widget.recyclerview.ItemDivider

class DualStyle private constructor() : ServiceConvergeStyle {

    object Factory : ServiceConvergeStyleFactory {
        /**
         * Forwards the interface's default flags unchanged.
         */
        override val flags: Int get() = super.flags
        override fun create(): DualStyle {
            return DualStyle()
        }
    }

    override val background: ServiceConvergeStyle.Background = ServiceConvergeStyle.Background.ColorBackground(R.color.lib_sc_bg_style)

    private lateinit var adapterA: CardServiceAdapter
    private lateinit var layoutManagerA: RecyclerView.LayoutManager
    private lateinit var adapterB: ServiceAdapter
    private lateinit var layoutManagerB: RecyclerView.LayoutManager

    private val viewDelegate = ServiceConvergeStyle.ViewBindingDelegate(LibScStyleEx2Binding::inflate)

    /**
     * The last tab index reported by the listener; it survives repeated attach calls and only
     * createView resets it.
     */
    private var selectedIndex: Int = 0

    // Tab actions keyed by "index:label"
    private val actions = linkedMapOf<String, () -> Unit>()

    override fun attach(bridge: ItemListController, serviceType: ServiceType) {
        val viewBinding = viewDelegate.binding

        // Only the first two child types become tabs, and any later ones are ignored. Clearing the
        // actions drops closures that still hold the previous bridge and services.
        val services = serviceType.childTypes.take(2)
        actions.clear()
        if (services.isEmpty()) {
            viewBinding.groupAllViews.visibility = View.GONE
            return
        }
        viewBinding.groupAllViews.visibility = View.VISIBLE
        val labels = services.map { it.name }
        // The key joins index and label, so two tabs with the same name stay distinct, for example
        // "0:Foo" and "1:Foo".
        actions["0:${labels[0]}"] = { bindItemA(viewBinding, bridge, services[0]) }
        if (services.size > 1) actions["1:${labels[1]}"] = { bindItemB(viewBinding, bridge, services[1]) }
        // The adapters are lateinit, so this throws if createView has not run yet.
        adapterA.onItemClick = bridge::addItem
        adapterB.onItemClick = bridge::addItem
        // Removing the old listeners first stops repeated attach calls from stacking listeners
        // that would fire stale actions.
        viewBinding.stv.removeAllTabListeners()
        viewBinding.stv.addTabListener(object : TabListener {
            override fun onTabSelected(title: TabListener.Tab) {
                selectedIndex = title.index
                // An index and label pair with no entry still updates selectedIndex but rebinds
                // nothing.
                val action = actions["${title.index}:${title.label}"]
                if (action != null) {
                    action.invoke()
                }
            }
        })
        // This keeps the remembered tab in range: if tab 1 was selected and only one service
        // remains, lastIndex is 0, so the selection falls back to 0.
        if (selectedIndex < 0 || selectedIndex > labels.lastIndex) {
            selectedIndex = 0
        }
        viewBinding.stv.updateTabs(labels, selectedIndex)
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup): View {
        viewDelegate.createView(layoutInflater, parent)

        adapterA = CardServiceAdapter(layoutInflater)
        layoutManagerA = GridLayoutManager(viewDelegate.context, 2)
        adapterB = ServiceAdapter(layoutInflater)
        layoutManagerB = LinearLayoutManager(viewDelegate.context)
        // A freshly created view starts on the first tab.
        selectedIndex = 0
        background.resolveResources(viewDelegate.context)

        return viewDelegate.rootView
    }

    @SuppressLint("SetTextI18n")
    private fun bindItemA(viewBinding: LibScStyleEx2Binding, bridge: ItemListController, serviceType: ServiceType) {
        with(viewBinding.rvService) {
            // Layout is unsuppressed before the manager, adapter and decorations change, then
            // suppressed again at the end. This keeps the list from laying out or scrolling until
            // the next bind.
            suppressLayout(false)

            layoutManager = layoutManagerA
            adapter = adapterA

            adapterA.setItems(serviceType.childTypes)
            // Removing index 0 once for each of the original count clears every decoration,
            // including those added by the other tab's bind.
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(0)
            }
            // Transparent 5dp dividers in both orientations act only as spacing between grid
            // cells.
            addItemDecoration(
                ItemDivider.Builder(context).apply {
                    setOrientation(RecyclerView.VERTICAL)
                    setSizeDp(5f)
                    setDividerColor(Color.TRANSPARENT)
                    setDrawTo(true, true)
                    setDividerEnabledCallback {
                        true
                    }
                }.build()
            )

            addItemDecoration(
                ItemDivider.Builder(context).apply {
                    setOrientation(RecyclerView.HORIZONTAL)
                    setSizeDp(5f)
                    setDividerColor(Color.TRANSPARENT)
                    setDrawTo(true, true)
                    setDividerEnabledCallback {
                        true
                    }
                }.build()
            )

            // Adds 10dp of padding on the left and right, and 5dp on the top and bottom.
            setPadding(DimensionUtils.dpToPx(this, 10f).toInt(), DimensionUtils.dpToPx(this, 5f).toInt(), DimensionUtils.dpToPx(this, 10f).toInt(), DimensionUtils.dpToPx(this, 5f).toInt())

            suppressLayout(true)
        }

        // Tapping the description adds the whole group to the controller, not one of its children.
        with(viewBinding.tvDesc) {
            setText(serviceType.description)
            setThrottledClickListener {
                bridge.addItem(serviceType)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindItemB(viewBinding: LibScStyleEx2Binding, bridge: ItemListController, serviceType: ServiceType) {
        with(viewBinding.rvService) {
            suppressLayout(false)

            layoutManager = layoutManagerB
            adapter = adapterB
            adapterB.setItems(serviceType.childTypes)
            for (i in 0 until itemDecorationCount) {
                removeItemDecorationAt(0)
            }
            // Adds a 0.8dp divider inset 15dp from the start between items, with none after the
            // last item.
            addItemDecoration(
                ItemDivider.Builder(context).apply {
                    setSizeDp(0.8f)
                    setDividerColorRes(R.color.lib_sc_divider)
                    setInsetStartDp(15f)
                    setDividerEnabledCallback {
                        true
                    }
                    setLastDividerEnabled(false)
                }.build()
            )

            // This callback is off for every item and only the last divider is enabled, so this
            // decoration adds just a full-width line after the final row.
            addItemDecoration(
                ItemDivider.Builder(context).apply {
                    setSizeDp(0.8f)
                    setDividerColorRes(R.color.lib_sc_divider)
                    setDividerEnabledCallback {
                        false
                    }
                    setLastDividerEnabled(true)
                }.build()
            )

            // Leaves no side padding so the dividers reach the edges, with 5dp of padding on top
            // and 10dp on the bottom.
            setPadding(0, DimensionUtils.dpToPx(this, 5f).toInt(), 0, DimensionUtils.dpToPx(this, 10f).toInt())

            suppressLayout(true)
        }

        with(viewBinding.tvDesc) {
            setText(serviceType.description)
            setThrottledClickListener {
                bridge.addItem(serviceType)
            }
        }
    }
}
