/*
 * Keeps up to four ServiceBean2 entries and shows each one as a Glide-loaded image in a
 * StyleB14ItemBinding row. Taps call listener with that row's entry. replaceItems is the only way
 * to change dataList, and each call rebinds the whole list.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.x.StyleB14ItemBinding
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceItemAdapter2(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<BindingViewHolder>() {
    /**
     * Filled by copying entries into it, so later changes to the list the caller passed in do not
     * show here.
     */
    private val dataList = ArrayList<ServiceBean2>()
    /**
     * While this is null, taps do nothing.
     */
    var listener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        val item = dataList[position]

        Glide.with(binding.ivImage)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.ivImage.context))
            .into(binding.ivImage)

        binding.ivImage.setThrottledClickListener {
            // The listener is read when the tap happens, so a listener assigned after binding
            // still gets the tap.
            listener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val imageView = StyleB14ItemBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(imageView)
    }

    fun replaceItems(list: List<ServiceBean2>) {
        dataList.clear()
        // Six items keep the first four, two items keep both, and an empty list leaves the adapter
        // with no rows.
        dataList.addAll(list.take(4))
        // No per-item diff is done; every visible row is bound again.
        notifyDataSetChanged()
    }


}
