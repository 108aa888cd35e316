package com.lanrelio.libs.android.serviceconverge.styles.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.f
import com.alipay.deviceid.module.support.z01
import com.lanrelio.libs.android.serviceconverge.facade.ServiceData
import com.lanrelio.libs.android.serviceconverge.utils.ViewLayoutListener

internal class ServiceIconAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<IconViewHolder>(){

    private val dataList = ArrayList<ServiceData>()

    var onItemClick: ((ServiceData) -> Unit)? = null

    fun setItems(list: List<ServiceData>) {
        dataList.clear()
        // Unlike ServiceItemAdapter, the list is not capped; every service is shown.
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = z01.inflate(layoutInflater, parent, false)
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val binding = holder.binding
        val item = dataList[position]
        // The icon load waits for ivImage's layout listener, and each bind passes its own item.
        ViewLayoutListener.attachLayoutListener(binding.ivImage, true, IconLoadFunction(item))
        // onItemClick is read at click time, so setting it after setItems still works; null
        // ignores clicks.
        binding.ivImage.f { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
