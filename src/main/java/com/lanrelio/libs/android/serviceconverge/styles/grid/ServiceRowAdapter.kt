/*
 * Adapter for a single row of at most five services with larger 48dp icons and 13dp names. Taps go
 * to itemClickListener, and setData swaps the whole list in one step.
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

internal class ServiceRowAdapter(
  private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ServiceItemViewHolder>() {

  private val dataList = arrayListOf<ServiceBean2>()

  var itemClickListener: ((ServiceBean2) -> Unit)? = null

  override fun getItemCount(): Int {
    return dataList.size
  }

  override fun onBindViewHolder(holder: ServiceItemViewHolder, position: Int) {
    // The listener is bound per position and captures that bean, so recycled holders report their
    // current item. itemClickListener is read at tap time, and when it is null the tap is ignored.
    dataList[position].let {
      holder.serviceItemView.setIcon(it.icon)
      holder.serviceItemView.setName(it.name)
      holder.serviceItemView.setSuperscriptText(it.angleType.description)
      holder.serviceItemView.setThrottledClickListener { _ ->
        itemClickListener?.invoke(it)
      }
    }
  }

  /**
   * Styling is applied once per created holder, so binds only change content.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
    return ServiceItemViewHolder(layoutInflater, parent).apply {
      serviceItemView.setIconSizeDp(48F, 48F)
      serviceItemView.setNameTextSize(13f, TypedValue.COMPLEX_UNIT_DIP)
      serviceItemView.setNameColor(R.color.lib_sc_text_secondary)
      serviceItemView.setNameChineseLength(5)
      serviceItemView.setIconNameGap(6f)
    }
  }

  /**
   * Caps the list at five, one full row for a five-span grid: 8 services in gives 5 shown. The old
   * entries are cleared first and every cell is refreshed.
   */
  fun setData(list: List<ServiceBean2>) {
    dataList.clear()
    dataList.addAll(list.take(5))
    notifyDataSetChanged()
  }
}
