/*
 * Lists past searches in two modes, switched by setEditMode. In normal mode a tap posts the
 * entry's content on MeatBus. In edit mode each row shows its remove icon, and a tap deletes that
 * entry. After a removal the adapter tells the RecyclerView which rows shifted, then passes the
 * old position and the content to the listener set by setListener, if there is one.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchHistoryItemBinding
import valnetor.android.library.search.repository.bean.SearchHistoryBean
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {

    private val items: MutableList<SearchHistoryBean> by lazy { mutableListOf() }
    /**
     * Decides both what a tap does and whether removeIcon is shown.
     */
    private var editMode = false
    private var listener: HistoryItemListener? = null

    private fun onClickItem(position: Int, data: SearchHistoryBean, view: View) {
        if (editMode) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // Later rows still hold click handlers bound with their old positions, so they must be
            // rebound. For example, removing index 1 of 4 leaves 3 items and rebinds 2 rows
            // starting at index 1. Removing the last row needs no rebind.
            if (position != items.size) {
                notifyItemRangeChanged(position, items.size - position)
            }
            listener?.onItemRemoved(position, data.content ?: "")
        } else {
            MeatBus.postFragmentMeat(FragmentMeat(data.content ?: "", 1))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val bean = items[position]
        holder.binding.nameView.text = bean.content ?: ""
        if (editMode) holder.binding.removeIcon.visibility = View.VISIBLE
        else holder.binding.removeIcon.visibility = View.GONE
        // The position is captured at bind time, which is why each removal rebinds the rows after
        // it before a stale index can be used.
        holder.binding.root.setOnClickListener { onClickItem(position, bean, it) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        return SearchHistoryViewHolder(
            SearchHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setItems(list: List<SearchHistoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    class SearchHistoryViewHolder(val binding: SearchHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    fun setListener(listener: HistoryItemListener) {
        this.listener = listener
    }

    interface HistoryItemListener {
        fun onItemRemoved(position: Int, content: String)
    }
}
