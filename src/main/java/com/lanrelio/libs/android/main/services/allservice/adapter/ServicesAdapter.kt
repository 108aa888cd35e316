/*
 * Shows services grouped under category headers in a RecyclerView. submitList inserts a header
 * row, a ServiceListItem with a null service, before each run of items that share a title. It
 * hands the result to an AsyncListDiffer, which diffs against the old list on a background thread
 * using ServiceDiffCallback, and every read goes through the differ's current list. A null service
 * selects the category view type and a HeaderViewHolder; any other row gets a ServiceViewHolder
 * whose clicks go to itemClickListener. The helper queries find header positions and count the
 * services in the trailing category.
 */
package com.lanrelio.libs.android.main.services.allservice.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.HeaderViewHolder
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceListItem
import com.alipay.deviceid.module.support.ServiceViewHolder

class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val servicesDiffer = AsyncListDiffer(this, ServiceDiffCallback)

    private val currentList: List<ServiceListItem>
        get() = servicesDiffer.currentList

    public override fun getItemCount(): Int {
        return currentList.size
    }

    public override fun getItemViewType(position: Int): Int {
        return if (currentList[position].service == null) {
            VIEW_TYPE_CATEGORY
        } else {
            VIEW_TYPE_SERVICE
        }
    }

    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ServiceViewHolder) {
            // 绑定服务
            val service = currentList[position].service ?: throw NullPointerException()
            viewHolder.bind(service)
            viewHolder.itemView.setOnClickListener {
                itemClickListener?.invoke(service)
            }
        } else if (viewHolder is HeaderViewHolder) {
            // 绑定标题
            viewHolder.titleView.typeface = Typeface.DEFAULT_BOLD
            viewHolder.titleView.text = currentList[position].title
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SERVICE) {
            ServiceViewHolder(parent)
        } else {
            HeaderViewHolder(parent)
        }
    }

    var itemClickListener: ((ServiceBean2) -> Unit)? = null

    fun getItemTitle(position: Int): String? {
        return if (position < 0 || position >= currentList.size) {
            null
        } else currentList[position].title
    }

    /**
     * Walks back from the end, counting items that share the last item's title, and stops at the
     * first header. For example, [H:A, a1, H:B, b1, b2] gives 2. An empty list returns 0 because
     * getItemTitle(-1) is null.
     */
    fun countServicesInLastCategory(): Int {
        getItemTitle(currentList.lastIndex)?.also { title ->
            var count = 0
            for (item in currentList.reversed()) {
                if (item.service == null) {
                    break
                }
                if (item.title == title) {
                    count++
                }
            }

            return count
        }

        return 0
    }

    fun findCategoryPosition(category: String): Int {
        currentList.forEachIndexed { index, item ->
            if (item.service == null && category == item.title) {
                return index
            }
        }
        return -1
    }

    fun submitList(data: List<ServiceListItem>, onCommitted: (() -> Unit)? = null) {
        val newData = ArrayList<ServiceListItem>()
        var lastCategoryTitle: String? = ""
        data.forEach { item ->
            val title = item.title
            // A header is added on each change of title, not once per distinct title. Input [A, B,
            // A] therefore yields three headers, so callers must pass items already grouped by
            // title.
            if (title != lastCategoryTitle) {
                lastCategoryTitle = title
                newData.add(ServiceListItem(lastCategoryTitle, null))
            }
            newData.add(item)
        }

        servicesDiffer.submitList(newData, if (onCommitted != null) Runnable { onCommitted.invoke() } else null)
    }

    companion object {

        const val VIEW_TYPE_CATEGORY = 662
        const val VIEW_TYPE_SERVICE = 461
    }
}
