/*
 * Two RecyclerView adapters that show a list of services as clickable icons. ServiceIconAdapter
 * keeps a copy of the whole list and loads each icon through IconLoadFunction attached by
 * ViewLayoutListener. ServiceIconAdapter2 keeps at most the first six items, uses a separate icon
 * layout and calls Glide directly during binding. In both, setItems redraws every row, and a null
 * onItemClick makes clicks do nothing.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.LibScStyleB04IconBinding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.LibScStyleB04ItemBinding
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceIconAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceViewHolder>(){

    /**
     * Filled by setItems, so later changes to the caller's list do not reach the adapter.
     */
    private val dataList = ArrayList<ServiceBean2>()

    /**
     * Read when a click happens, not at bind time, so replacing it also affects rows that are
     * already bound.
     */
    var onItemClick: ((ServiceBean2) -> Unit)? = null

    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val binding = LibScStyleB04ItemBinding.inflate(layoutInflater, parent, false)
        return ServiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val binding = holder.binding
        val item = dataList[position]
        // A new IconLoadFunction is made on every bind, so a recycled holder loads the item for
        // its new position.
        ViewLayoutListener.attachLayoutListener(binding.ivImage, true, IconLoadFunction(item))
        // The lambda captures this bind's item; the throttled listener limits rapid repeated taps.
        binding.ivImage.setThrottledClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}

internal class ServiceIconAdapter2(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceIconAdapter2.ViewHolder>() {

    private val dataList = ArrayList<ServiceBean2>()

    var onItemClick: ((ServiceBean2) -> Unit)? = null

    fun setItems(list: List<ServiceBean2>) {
        // take(6) keeps all items of a shorter list: 4 items stay 4, while 9 become the first 6.
        dataList.clear()
        // At most six icons are shown.
        dataList.addAll(list.take(6))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        LibScStyleB04IconBinding.inflate(
            layoutInflater, parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = dataList[position]
        // The icon is loaded immediately during binding, without the layout listener used by
        // ServiceIconAdapter.
        Glide.with(binding.ivImage)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.ivImage.context))
            .into(binding.ivImage)
        binding.ivImage.setThrottledClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = dataList.size

    class ViewHolder(val binding: LibScStyleB04IconBinding) : RecyclerView.ViewHolder(binding.root)
}

