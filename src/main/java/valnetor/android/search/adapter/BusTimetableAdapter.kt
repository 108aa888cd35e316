/*
 * Lists bus timetable rows from DataInfoBean, showing the arrival time, direction, line, and
 * summer and winter times. setItems replaces the list and redraws all rows. A tap opens the row's
 * code through SearchServiceConfig's provider, and a row whose code is null or empty does nothing.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemBusTimetableBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.util.SearchHighlighter

class BusTimetableAdapter : RecyclerView.Adapter<BusTimetableAdapter.BusTimetableViewHolder>() {


    private val items: MutableList<DataInfoBean> by lazy { mutableListOf() }

    private fun onClickItem(position: Int, view: View) {
        if (!items[position].code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.openService(items[position].code)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BusTimetableViewHolder, position: Int) {

        val data: DataInfoBean = items[position]
        holder.binding.tvArrival.text = data.arrivalTime ?: ""
        holder.binding.tvDirection.text = "开往 ${data.direction}"
        holder.binding.tvLine.text = data.line ?: ""
        holder.binding.tvSummer.text = data.summerTime ?: ""
        holder.binding.tvWinter.text = data.winterTime ?: ""
        // The labels are padded with spaces so that highlightAll can match " 夏 " and " 冬 "
        // exactly. A null time leaves only its label, for example " 夏     冬  12:00 " when the
        // summer time is missing.
        val content = " 夏  ${data.summerTime ?: ""}   冬  ${data.winterTime ?: ""} "
        holder.binding.tvSeasonTime.text = SearchHighlighter.highlightAll(content, arrayOf(" 夏 ", " 冬 "))
        // A TextView set to marquee ellipsis only scrolls while it is selected, so the row is
        // selected on every bind.
        holder.binding.tvSeasonTime.isSelected = true
        // The listener captures the bound position, and onClickItem reads items at that index when
        // the row is tapped.
        holder.binding.root.setOnClickListener { onClickItem(position, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusTimetableViewHolder {
        val binding = SearchItemBusTimetableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BusTimetableViewHolder(binding)
    }

    fun setItems(list: List<DataInfoBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class BusTimetableViewHolder(val binding: SearchItemBusTimetableBinding) :
        RecyclerView.ViewHolder(binding.root)
}
