package com.alipay.deviceid.module.support

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.services.allservice.viewholder.CategoryViewHolder

/**
 * The category column of the all-services page: one row a category title, one of them selected;
 * a click selects the row and reports its title. (uh2 to some callers: p0 = add, n0 = indexOf,
 * r0 = setOnTabClickListener.)
 */
class TabModel : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tabs = ArrayList<String>()
    private var selected = -1
    private var onTabClick: ((String) -> Unit)? = null

    /** Shows these titles, the first one selected. */
    fun add(titles: List<String>) {
        tabs.clear()
        tabs.addAll(titles)
        selected = if (tabs.isEmpty()) -1 else 0
        notifyDataSetChanged()
    }

    /**
     * The index of the title, which becomes the selected row; null when no row has it (or, with
     * fallbackToFirst, the first row).
     */
    fun indexOf(title: String?, fallbackToFirst: Boolean = false): Int? {
        var index = tabs.indexOf(title)
        if (index < 0 && fallbackToFirst && tabs.isNotEmpty()) index = 0
        if (index < 0) return null
        select(index)
        return index
    }

    fun setOnTabClickListener(listener: (String) -> Unit) {
        onTabClick = listener
    }

    private fun select(index: Int) {
        if (index == selected) return
        val old = selected
        selected = index
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CategoryViewHolder
        holder.setCategoryName(tabs[position])
        holder.setSelected(position == selected)
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index < 0) return@setOnClickListener
            select(index)
            onTabClick?.invoke(tabs[index])
        }
    }
}
