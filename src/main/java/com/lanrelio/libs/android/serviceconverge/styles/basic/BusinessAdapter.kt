/*
 * Shows up to five Business entries as title and subtitle rows, each built from an inflated
 * BusinessItemBinding. A caller replaces the whole list through setItems. A tap on a row passes
 * that row's Business to whichever itemClickListener is set at the time of the tap.
 */
package com.lanrelio.libs.android.serviceconverge.styles.basic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.Business
import com.alipay.deviceid.module.support.BusinessItemBinding
import valnetor.android.util.view.setThrottledClickListener

internal class BusinessAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder>() {

    var itemClickListener: ((Business) -> Unit)? = null

    private val items = arrayListOf<Business>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BusinessViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvTitle.text = item.title
        holder.binding.tvSubtitle.text = item.subtitle
        holder.binding.root.setThrottledClickListener {
            itemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewHolder {
        val binding = BusinessItemBinding.inflate(layoutInflater, parent, false)
        binding.tvTitle.apply {
            // Done once per holder at creation, because holders are reused across later binds.
            paint?.isFakeBoldText = true
        }
        return BusinessViewHolder(binding)
    }

    fun setItems(items: List<Business>) {
        this.items.clear()
        // Keeps at most the first five entries: eight inputs show five, three inputs show three,
        // and an empty list clears the rows.
        this.items.addAll(items.take(5))
        notifyDataSetChanged()
    }

    class BusinessViewHolder(
        val binding: BusinessItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
