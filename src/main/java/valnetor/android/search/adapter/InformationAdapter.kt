/*
 * Shows InformationBean records as rows of name, unit and price text using
 * SearchItemInformationBinding. Tapping a row sends the record's code to
 * SearchServiceConfig.searchServiceProvider.openService, but only when that code is not null or
 * empty. setItems replaces every held row and redraws the whole list.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemInformationBinding
import valnetor.android.library.search.repository.bean.InformationBean
import valnetor.android.library.search.util.SearchServiceConfig

class InformationAdapter : RecyclerView.Adapter<InformationAdapter.InformationViewHolder>() {

    private val items: MutableList<InformationBean> by lazy { mutableListOf() }

    class InformationViewHolder(val binding: SearchItemInformationBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClick(position: Int, view: View) {
        if (!this.items[position].code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.openService(this.items[position].code)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: InformationViewHolder, position: Int) {
        val item = this.items[position]
        // A null field becomes an empty string, so a reused row does not keep text from its
        // previous item.
        holder.binding.tvInfoName.text = item.name ?: ""
        holder.binding.tvInfoUnit.text = item.unit ?: ""
        holder.binding.tvInfoPrice.text = item.price ?: ""
        // The listener keeps the position from bind time, and onItemClick uses it to look the
        // record up again in items.
        holder.binding.root.setOnClickListener {
            onItemClick(position, it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InformationViewHolder {
        val binding =
            SearchItemInformationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InformationViewHolder(binding)
    }


    /**
     * The elements are copied into the adapter's own list, so edits to the caller's list stay
     * hidden until the next setItems call.
     */
    fun setItems(list: List<InformationBean>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

}
