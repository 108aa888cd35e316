/*
 * Shows up to fifteen services as larger icon cells with smaller names. setData replaces the list
 * and refreshes every cell. onCreateViewHolder styles each cell once. onBindViewHolder sets the
 * icon, name and superscript text, and sends throttled taps to clickListener, which the owner
 * assigns.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder
import valnetor.android.serviceconverge.widget.styletitleview.R
import valnetor.android.util.view.setThrottledClickListener

/**
 * 更多批量图标列表
 */
internal class MoreIconAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceItemViewHolder>() {


    private val dataList = arrayListOf<ServiceBean2>()

    internal var clickListener: ((ServiceBean2) -> Unit)? = null

    internal var moreListener: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val itemData = dataList[position]

        holder.serviceItemView.setIcon(itemData.icon)
        holder.serviceItemView.setName(itemData.name)
        holder.serviceItemView.setSuperscriptText(itemData.angleType.description)

        // Set again on every bind, so a recycled cell reports its current item; if clickListener
        // is null, taps do nothing.
        holder.serviceItemView.setThrottledClickListener {
            clickListener?.invoke(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val view = ServiceItemViewHolder(layoutInflater, parent)
        (view.serviceItemView).apply {
            setIconSizeDp(52F, 52F)
            setNameTextSize(12F, 1)
            // The colour comes from the styletitleview library's R class, not from this library's
            // R.
            setNameColor(R.color.styletitleview_title)
            setNameChineseLength(5)
            setIconNameGap(2F)
        }
        return view
    }

    fun setData(list: List<ServiceBean2>) {
        this.dataList.clear()
        // take(15) keeps the first fifteen: twenty services show the first fifteen, and a shorter
        // list is kept whole.
        this.dataList.addAll(list.take(15))
        notifyDataSetChanged()
    }
}
