/*
 * Shows at most four services as icon-and-name cells. setData replaces the whole list and
 * refreshes every cell. onCreateViewHolder sets each cell's size, text and colour once per holder.
 * onBindViewHolder fills in the icon, name and superscript text, and sends throttled taps to
 * clickListener, which the owning style sets.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.R
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

/**
 * 单行图标列表
 */
internal class IconGridAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<ServiceItemViewHolder>() {


    private val dataList = arrayListOf<ServiceBean2>()

    /**
     * Read when a tap happens, not at bind time, so a reassigned listener also applies to cells
     * already bound; if it is null, taps do nothing.
     */
    internal var clickListener: ((ServiceBean2) -> Unit)? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
        val itemData = dataList[position]

        holder.serviceItemView.setIcon(itemData.icon)
        holder.serviceItemView.setName(itemData.name)
        holder.serviceItemView.setSuperscriptText(itemData.angleType.description)

        // The listener is set again on every bind, so a recycled cell reports the item it now
        // shows and not its earlier one.
        holder.serviceItemView.setThrottledClickListener {
            clickListener?.invoke(itemData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val view = ServiceItemViewHolder(layoutInflater, parent)
        (view.serviceItemView).apply {
            setIconSizeDp(44F, 44F)
            setNameTextSize(14F, 1)
            setNameColor(R.color.lib_sc_text_primary)
            setNameChineseLength(5)
            setIconNameGap(6F)
        }
        return view
    }

    fun setData(list: List<ServiceBean2>) {
        this.dataList.clear()
        // take(4) keeps the first four entries: six services show the first four, and a shorter or
        // empty list is kept whole.
        this.dataList.addAll(list.take(4))
        notifyDataSetChanged()
    }

}
