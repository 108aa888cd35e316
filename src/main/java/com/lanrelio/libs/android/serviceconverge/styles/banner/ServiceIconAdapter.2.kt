package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.d11
import com.alipay.deviceid.module.support.f
import com.alipay.deviceid.module.support.qi2
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

internal class ServiceIconAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ViewHolder>() {

    private val dataList = ArrayList<qi2>()

    var onItemClick: ((qi2) -> Unit)? = null

    /**
     * Replaces the contents rather than appending. Elements are copied into dataList, so later
     * changes to the caller's list are not seen.
     */
    fun setItems(list: List<qi2>) {
        dataList.clear()
        // At most six icons are shown.
        dataList.addAll(list.take(6))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        d11.d(
            layoutInflater, parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val item = dataList[position]
        // Glide cancels an earlier load into this recycled view. The placeholder shows until the
        // icon arrives.
        Glide.with(binding.b)
            .load(item.c)
            .placeholder(PlaceholderDrawable.createRoundRect(binding.b.context))
            .into(binding.b)
        // onItemClick is read when the lambda runs, so a handler set after binding applies. A null
        // handler does nothing.
        binding.b.f {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
