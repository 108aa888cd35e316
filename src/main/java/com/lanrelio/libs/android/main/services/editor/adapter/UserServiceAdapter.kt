/*
 * Holds the user's own ordered list of services, with at most 11 entries. Each row shows a delete
 * icon and 4dp margins. Tapping a row removes it and passes the removed service to
 * onRemoveListener. addService skips a service whose code is already present, setServices replaces
 * the whole list, and services returns a copy, so callers cannot change the backing list.
 */
package com.lanrelio.libs.android.main.services.editor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceViewHolder
import com.lanrelio.libs.android.main.R
import java.util.Collections

class UserServiceAdapter : RecyclerView.Adapter<ServiceViewHolder>() {

    val services: List<ServiceBean2>
        get() = serviceList.toMutableList()

    private val serviceList = mutableListOf<ServiceBean2>()
    var onRemoveListener: ((ServiceBean2) -> Unit)? = null

    /**
     * Matches by code only, not by object equality.
     */
    fun containsService(service: ServiceBean2): Boolean {
        return serviceList.find { item ->
            item.code == service.code
        } != null
    }

    override fun getItemCount(): Int = serviceList.size

    override fun onBindViewHolder(viewHolder: ServiceViewHolder, position: Int) {
        val item = serviceList[position]
        with(viewHolder) {
            // Clears the background for each bound row.
            itemView.background = null
            optionIcon.setImageResource(R.drawable.main_ic_editor_delete_16dp)
            bind(item)
            itemView.setOnClickListener {
                // With no listener set, a tap removes nothing.
                onRemoveListener?.run {
                    // The position is read at tap time because moves can leave the bind-time
                    // position stale; it is negative once the holder is no longer bound.
                    val removeIndex = viewHolder.bindingAdapterPosition
                    if (removeIndex < 0) return@setOnClickListener
                    val item = serviceList[removeIndex]
                    if (serviceList.remove(item)) {
                        notifyItemRemoved(removeIndex)
                        invoke(item)
                    }
                }
            }
            // Converts 4dp to pixels; for example, a density of 2.75 gives 11px.
            val margin = Math.round(4 * itemView.context.resources.displayMetrics.density)
            val layoutParams =
                itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(margin, margin, margin, margin)
            itemView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(parent)
    }

    fun moveService(fromPos: Int, toPos: Int): Boolean {
        return if (fromPos in 0 until itemCount && toPos in 0 until itemCount) {
            // Shifts rather than swaps: moving 0 to 2 in A, B, C gives B, C, A.
            serviceList.add(toPos, serviceList.removeAt(fromPos))
            notifyItemMoved(fromPos, toPos)
            true
        } else {
            false
        }
    }

    fun addService(service: ServiceBean2): Boolean {
        // Returns true for a duplicate, so the caller sees success but no second entry is added.
        if (containsService(service)) return true

        // at most 11 user services are kept
        return if (itemCount < 11) {
            serviceList += service
            // itemCount already includes the new entry, so this is its index at the end.
            notifyItemInserted(itemCount - 1)
            true
        } else {
            false
        }
    }

    fun setServices(userServices: List<ServiceBean2>) {
        serviceList.clear()
        serviceList.addAll(userServices)
        // Refreshes every row, since the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
