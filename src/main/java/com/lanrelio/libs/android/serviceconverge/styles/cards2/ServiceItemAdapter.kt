/*
 * Binds a list of ServiceBean2 to grid rows that show each service's name, description and icon,
 * and reports row taps to whatever function is set in itemClickListener. The adapter keeps its own
 * list: setItems copies the given entries in and redraws every row.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.StyleE02ItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.bumptech.glide.Glide
import com.alipay.deviceid.module.support.ServiceBean2
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

/**
 * Renders ServiceBean2 rows for the grid style. Clicks are forwarded through itemClickListener.
 */
internal class ServiceItemAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemAdapter.ServiceBean2ViewHolder>() {

    class ServiceBean2ViewHolder(val binding: StyleE02ItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A private copy, so later changes to the list passed to setItems do not reach the adapter.
     */
    private val dataList = mutableListOf<ServiceBean2>()

    /**
     * While this is null, taps on rows do nothing.
     */
    var itemClickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceBean2ViewHolder, position: Int) {
        val item = dataList[position]
        val binding = holder.binding
        binding.nameText.text = item.name
        binding.countText.text = item.description

        val context = binding.logo.context
        Glide.with(binding.logo)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(context))
            .into(binding.logo)

        // The listener is looked up when the row is tapped rather than when it is bound. The item
        // is captured on each bind, so a recycled holder always reports the item it currently
        // shows.
        binding.container.setThrottledClickListener {
            itemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceBean2ViewHolder {
        val binding = StyleE02ItemBinding.inflateWithParent(layoutInflater, parent, false)
        return ServiceBean2ViewHolder(binding = binding)
    }

    /**
     * Replaces the contents wholesale, and an empty list clears the grid. notifyDataSetChanged
     * rebinds all rows because no per-item changes are worked out.
     */
    fun setItems(list: List<ServiceBean2>) {
        dataList.clear()
        dataList += list
        notifyDataSetChanged()
    }
}
