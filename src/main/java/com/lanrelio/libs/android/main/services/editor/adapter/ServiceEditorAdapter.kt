/*
 * Shows services in a RecyclerView, grouped under bold title headers, and lets AsyncListDiffer
 * with ServiceDiffCallback work out the row updates. submitList puts a header entry with a null
 * service before each run of items that share a title. getItemViewType then picks a header or item
 * holder from that null. Two optional filters decide, for each service, whether its row is shown
 * dimmed and inert or whether it dims itself after a tap.
 */
package com.lanrelio.libs.android.main.services.editor.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.HeaderViewHolder
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceListItem
import com.alipay.deviceid.module.support.ServiceViewHolder
import com.lanrelio.libs.android.main.R

class ServiceEditorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Always reads the differ's latest list, so positions match what the RecyclerView was last
     * told.
     */
    private val currentList: List<ServiceListItem>
        get() = servicesDiffer.currentList
    private val servicesDiffer = AsyncListDiffer(this, ServiceDiffCallback)

    /**
     * Called on tap; returning true dims the row and stops further clicks without changing the
     * list.
     */
    var clickFilter: ((ServiceBean2) -> Boolean)? = null
    /**
     * Returning true makes the row dimmed and unclickable as soon as it is bound.
     */
    var hideFilter: ((ServiceBean2) -> Boolean)? = null

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int {
        return if (currentList[position].service == null) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ServiceViewHolder) {
            val item = currentList[position]
            with(viewHolder) {
                optionIcon.setImageResource(R.drawable.main_ic_editor_add_16dp)
                // Item holders are only created for entries with a service, so this assertion
                // holds for lists built by submitList.
                val service = item.service!!
                bind(service)

                // Both branches reset visibility, alpha and clickability because holders are
                // recycled, so a dimmed state must not carry over into a reused row. In the else
                // branch, setOnClickListener also makes the view clickable again.
                if (hideFilter?.invoke(service) == true) {
                    optionIcon.visibility = View.GONE
                    serviceView.alpha = 0.5f
                    itemView.isClickable = false
                } else {
                    optionIcon.visibility = View.VISIBLE
                    serviceView.alpha = 1f
                    itemView.setOnClickListener {
                        if (clickFilter?.invoke(service) == true) {
                            optionIcon.visibility = View.GONE
                            serviceView.alpha = 0.5f
                            itemView.isClickable = false
                        }
                    }
                }
            }
        } else if (viewHolder is HeaderViewHolder) {
            viewHolder.titleView.typeface = Typeface.DEFAULT_BOLD
            viewHolder.titleView.text = currentList[position].title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> ServiceViewHolder(parent)
            else -> HeaderViewHolder(parent)
        }
    }

    fun submitList(data: List<ServiceListItem>) {
        val result = mutableListOf<ServiceListItem>()
        var lastTitle = ""
        // Titles A, A, B give header A, A, A, header B, B; a title that comes back later gets a
        // second header.
        for (it in data) {
            // a header item without a service starts each new title group
            if (it.title != lastTitle) {
                lastTitle = it.title
                result += ServiceListItem(lastTitle, null)
            }
            result += it
        }
        // The differ compares the new list with the old one off the main thread, then dispatches
        // the matching notify calls.
        servicesDiffer.submitList(result)
    }

    /**
     * Rebinds every row whose service code matches, so both filters run again for it.
     */
    fun refreshService(service: ServiceBean2) {
        currentList.asSequence()
            .withIndex()
            .filter { it.value.service?.code == service.code }
            .forEach {
                notifyItemChanged(it.index)
            }
    }

    companion object {
        /**
         * Any view type other than TYPE_ITEM creates a header holder.
         */
        const val TYPE_ITEM = 461
        /**
         * getItemViewType returns this for entries with no service.
         */
        const val TYPE_HEADER = 662
    }
}
