/*
 * Wraps a ServiceItemView in a RecyclerView holder. The public constructors inflate
 * lib_sc_style_serviceitemview, pull the view with id siv and run an optional setup block once, at
 * construction.
 */
package com.lanrelio.libs.android.serviceconverge.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.serviceconverge.R
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

class ServiceItemViewHolder private constructor(
    view: ServiceItemView,
    block: ((ServiceItemView) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    /**
     * Inflates without attaching to parent, because RecyclerView adds item views itself. The !!
     * throws if the layout has no ServiceItemView with id siv.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        block: ((ServiceItemView) -> Unit)? = null
    ) : this(
        layoutInflater.inflate(R.layout.lib_sc_style_serviceitemview, parent, false)
            .findViewById<ServiceItemView>(R.id.siv)!!,
        block
    )

    constructor(parent: ViewGroup, block: ((ServiceItemView) -> Unit)? = null)
            : this(LayoutInflater.from(parent.context), parent, block)

    @JvmField
    val serviceItemView = view

    init {
        // Runs once per holder, not on each bind, so only setup that doesn't depend on the bound
        // item belongs in block.
        block?.run { invoke(view) }
    }

}
