package com.lanrelio.libs.android.main.services.editor.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.qi2
import com.alipay.deviceid.module.support.ui2
import com.alipay.deviceid.module.support.vh2
import com.alipay.deviceid.module.support.wi2
import com.lanrelio.libs.android.main.R

class ServiceEditorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val currentList: List<ui2>
        get() = servicesDiffer.currentList
    private val servicesDiffer = AsyncListDiffer(this, ServiceDiffCallback)

    var clickFilter: ((qi2) -> Boolean)? = null
    var hideFilter: ((qi2) -> Boolean)? = null

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        // An entry whose b is null is a header row; submitList inserts one before each run of
        // entries with the same a.
        return if (currentList[position].b == null) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is wi2) {
            val item = currentList[position]
            with(viewHolder) {
                S().setImageResource(R.drawable.main_ic_editor_add_16dp)
                val service = item.b!!
                T(service)

                // Every branch sets visibility, alpha and clickability because holders are reused
                // and would otherwise keep a previous row's faded state.
                if (hideFilter?.invoke(service) == true) {
                    S().visibility = View.GONE
                    R().alpha = 0.5f
                    itemView.isClickable = false
                } else {
                    S().visibility = View.VISIBLE
                    R().alpha = 1f
                    itemView.setOnClickListener {
                        // The row is faded in place only when clickFilter returns true; no rebind
                        // is requested.
                        if (clickFilter?.invoke(item.b) == true) {
                            S().visibility = View.GONE
                            R().alpha = 0.5f
                            itemView.isClickable = false
                        }
                    }
                }
            }
        } else if (viewHolder is vh2) {
            com.lanrelio.libs.android.main.R().typeface = Typeface.DEFAULT_BOLD
            com.lanrelio.libs.android.main.R().text = currentList[position].a
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> wi2(parent)
            else -> vh2(parent)
        }
    }

    fun submitList(data: List<ui2>) {
        val result = mutableListOf<ui2>()
        var lastTitle = ""
        // Only adjacent equal titles are grouped, e.g. titles A, A, B give header A, A, A, header
        // B, B; a title recurring later gets a second header.
        for (it in data) {
            // a header item without a service starts each new title group
            if (it.a != lastTitle) {
                lastTitle = it.a
                result += ui2(lastTitle, null)
            }
            result += it
        }
        servicesDiffer.submitList(result)
    }

    fun refreshService(service: qi2) {
        // Rows are matched by the a of their b, not by identity, so every row showing that service
        // is rebound.
        currentList.asSequence()
            .withIndex()
            .filter { it.value.b?.a == service.a }
            .forEach {
                notifyItemChanged(it.index)
            }
    }

    companion object {
        /**
         * Any view type other than TYPE_ITEM creates a vh2 header holder.
         */
        const val TYPE_ITEM = 461
        const val TYPE_HEADER = 662
    }
}
