/*
 * Shows DataInfoBean records as rows bound to SearchItemViolationBinding, with car, score, fine,
 * frequency and source text on each row. Tapping a row sends that record's code to
 * SearchServiceConfig.searchServiceProvider.openService. setItems replaces every held row at once
 * and then redraws the whole list.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemViolationBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig

class DataInfoAdapter : RecyclerView.Adapter<DataInfoAdapter.DataInfoViewHolder>() {

    private val items: MutableList<DataInfoBean> by lazy { mutableListOf() }

    class DataInfoViewHolder(val binding: SearchItemViolationBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClick(position: Int, view: View) {
        /**
         * A null or empty code makes the tap do nothing.
         */
        if (!this.items[position].code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.openService(this.items[position].code)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: DataInfoViewHolder, position: Int) {
        val item = this.items[position]
        // A null field becomes an empty string, so a reused row never keeps text left from the
        // record it showed before.
        holder.binding.tvCar.text = item.car ?: ""
        holder.binding.tvScore.text = item.score ?: ""
        holder.binding.tvFine.text = item.fine ?: ""
        holder.binding.tvFrequency.text = item.frequency ?: ""
        holder.binding.tvViolationFrom.text = item.from ?: ""
        holder.binding.root.setOnClickListener {
            onItemClick(position, it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataInfoViewHolder {
        val binding =
            SearchItemViolationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataInfoViewHolder(binding)
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not shown until setItems runs again.
     */
    fun setItems(list: List<DataInfoBean>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

}
