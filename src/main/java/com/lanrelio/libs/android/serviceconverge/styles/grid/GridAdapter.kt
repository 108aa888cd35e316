/*
 * Shows up to eleven services in a grid followed by one fixed "more" entry, so the list never
 * exceeds twelve cells. setData replaces the whole list and redraws it. Each bound cell forwards
 * clicks through a throttled listener to one of two nullable callbacks. The callbacks are read at
 * click time, so they can be set or changed after binding.
 */
package com.lanrelio.libs.android.serviceconverge.styles.grid

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valnetor.android.util.view.setThrottledClickListener
import com.lanrelio.libs.android.serviceconverge.R
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.serviceconverge.view.ServiceItemViewHolder

internal class GridAdapter(
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<ServiceItemViewHolder>() {
    private val dataList = arrayListOf<ServiceBean2>()

    var clickListener: ((ServiceBean2) -> Unit)? = null

    var moreClickListener: (() -> Unit)? = null

    // One extra item at the end for the "more" entry
    override fun getItemCount(): Int {
        return dataList.size + 1
    }

    override fun onBindViewHolder(
        holder: ServiceItemViewHolder,
        position: Int,
    ) {
        // The last position is always the "more" entry; with an empty list the item count is 1, so
        // position 0 is "more".
        if (position == itemCount - 1) {
            bindMoreItem(holder)
            return
        }
        val serviceBean = dataList[position]
        with(holder.serviceItemView) {
            setIcon(serviceBean.icon)
            setName(serviceBean.name)
            setSuperscriptText(serviceBean.angleType.description)
            // The listener is replaced on every bind, so a recycled holder never keeps a click for
            // the service it showed before.
            setThrottledClickListener {
                clickListener?.invoke(serviceBean)
            }
        }
    }

    private fun bindMoreItem(holder: ServiceItemViewHolder) {
        with(holder.serviceItemView) {
            setName("更多")
            setIconRes(R.drawable.lib_sc_ic_service_more_40dp)
            // Clears any superscript left from a service this recycled holder showed earlier.
            setSuperscriptText("")
            setThrottledClickListener {
                moreClickListener?.invoke()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ServiceItemViewHolder {
        // Grid cells use 54dp icons, a six-character name width and a 2 gap; ListAdapter uses
        // 40dp, 5 and 6.
        return ServiceItemViewHolder(layoutInflater, parent).apply {
            serviceItemView.setIconSizeDp(54F, 54F)
            serviceItemView.setNameTextSize(12f, TypedValue.COMPLEX_UNIT_DIP)
            serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
            serviceItemView.setNameChineseLength(6)
            serviceItemView.setIconNameGap(2f)
        }
    }

    /**
     * Keeps only the first eleven services, e.g. 20 services show 11 plus "more".
     */
    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        dataList.addAll(list.take(11))
        notifyDataSetChanged()
    }
}
