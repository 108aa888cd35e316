/*
 * Fills a RecyclerView with at most six child services as cards, each showing an icon loaded by
 * Glide, a name and a description. setItems replaces the whole list and triggers a full rebind.
 * onBindViewHolder then fills each inflated card and routes its click to onItemClick.
 */
package com.lanrelio.libs.android.serviceconverge.styles.cards2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.LibScStyleEx2ItemBinding
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceType
import com.bumptech.glide.Glide
import valnetor.android.serviceconverge.graphics.placeholderdrawable.PlaceholderDrawable

class CardServiceAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<CardServiceAdapter.CardViewHolder>() {

    private val dataList = mutableListOf<ServiceType>()

    var onItemClick: ((ServiceType) -> Unit)? = null

    class CardViewHolder(val binding: LibScStyleEx2ItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = dataList[position]
        val itemBinding = holder.binding
        Glide.with(itemBinding.ivIcon)
            .load(item.icon)
            .placeholder(PlaceholderDrawable.createRoundRect(itemBinding.ivIcon.context))
            .into(itemBinding.ivIcon)
        itemBinding.tvName.text = item.name
        itemBinding.tvDesc.text = item.description
        // The lambda reads onItemClick only when the click happens, not at bind time, so a
        // callback assigned after setItems still fires; while it is null, clicks do nothing.
        itemBinding.root.setThrottledClickListener { onItemClick?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(LibScStyleEx2ItemBinding.inflate(layoutInflater, parent, false))
    }

    fun setItems(newItems: List<ServiceType>) {
        dataList.clear()
        // take(6) keeps the first six in their original order: 9 items show six, 4 show all four,
        // and an empty list clears the cards.
        dataList.addAll(newItems.take(6)) // 最多6条
        notifyDataSetChanged()
    }
}
