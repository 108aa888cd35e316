/*
 * Lists the titles of ServiceMoreBean entries and reports a tapped entry to an
 * OnServiceMoreClickListener. The constructor list is loaded through setData, and setData can
 * later replace it, with null or empty input giving an empty list. Taps before setClickListener is
 * called are dropped.
 */
package com.lanrelio.libs.android.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemServiceMoreBinding
import com.lanrelio.libs.android.main.bean.ServiceMoreBean
import java.util.LinkedList

class MoreServiceAdapter(metaList: List<ServiceMoreBean>) :
    RecyclerView.Adapter<MoreServiceAdapter.MoreServiceViewHolder>() {

    private var clickListener: OnServiceMoreClickListener? = null

    /**
     * Entries are nullable. A null entry binds nothing, so its row keeps whatever the recycled
     * holder last showed.
     */
    private val dataList: MutableList<ServiceMoreBean?> = LinkedList()

    /**
     * This block must stay below the dataList declaration: property initializers and init blocks
     * run in source order, so setData here relies on dataList already existing.
     */
    init {
        setData(metaList)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreServiceViewHolder {
        return MoreServiceViewHolder(
            MainItemServiceMoreBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MoreServiceViewHolder, position: Int) {
        val dataBean = dataList[position]
        if (dataBean != null) {
            holder.binding.run {
                tvTitle.text = dataBean.title
                // The listener is read at click time, not at bind time, so a listener set after
                // binding still receives taps.
                root.setOnClickListener { v -> onItemClick(this@MoreServiceAdapter, dataBean, v) }
            }
        }
    }

    private fun onItemClick(adapter: MoreServiceAdapter, channelMeta: ServiceMoreBean, view: View) {
        adapter.clickListener?.onClick(channelMeta)
    }

    fun setData(list: List<ServiceMoreBean>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun setClickListener(click: OnServiceMoreClickListener) {
        clickListener = click
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class MoreServiceViewHolder(var binding: MainItemServiceMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnServiceMoreClickListener {
        fun onClick(bean: ServiceMoreBean)
    }
}
