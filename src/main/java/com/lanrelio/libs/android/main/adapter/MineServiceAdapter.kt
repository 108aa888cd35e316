/*
 * Shows at most seven services from the list, followed by one fixed 添加服务 tile, which is always the
 * last row. Tapping a service saves it through ServiceConverge without any login check. Tapping
 * the add tile opens MoreServiceActivity when logged in; otherwise it calls AccountPages
 * observeVisible. All rows share one view holder type, and the bind step chooses the content by
 * position.
 */
package com.lanrelio.libs.android.main.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.services.MoreServiceActivity
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge

class MineServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList: ArrayList<ServiceBean2> = ArrayList()
    private var activity: Activity? = null

    fun setData(list: List<ServiceBean2>) {
        dataList.clear()
        // 最多展示7个服务
        dataList.addAll(list.take(7))
        // The list shrinks or grows freely, so a full redraw is used.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the add tile. Ten services give 7 + 1 = 8 rows, and an empty list still
        // gives one row, the add tile alone.
        return dataList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ServiceViewHolder) return
        // Every row before the last maps straight to dataList at the same index, which stays in
        // range because those positions run from 0 to size - 1.
        if (position == itemCount - 1) {
            // 最后一项为“添加服务”入口
            holder.binding.run {
                tvServiceName.text = "添加服务"
                ivServiceIcon.setImageResource(R.mipmap.mine_my_add_service)
                holder.binding.clickArea.setOnClickListener { v ->
                    onAddServiceClick(holder, v)
                }
            }
        } else {
            val dataBean = dataList[position]
            holder.binding.run {
                tvServiceName.text = dataBean.name
                // Glide ties the request to this ImageView, so rebinding a recycled holder
                // replaces the earlier load instead of racing it.
                Glide.with(ivServiceIcon).load(dataBean.icon).into(ivServiceIcon)
                holder.binding.clickArea.setOnClickListener { v ->
                    onServiceClick(dataBean, v)
                }
            }
        }
    }

    private fun onAddServiceClick(holder: RecyclerView.ViewHolder, view: View) {
        // The activity is started from the tapped view's own context, so no Activity reference
        // needs to be held here.
        if (AccountService.locate().isLoggedIn()) {
            (holder as ServiceViewHolder).binding.clickArea.context.startActivity(
                Intent(
                    holder.binding.clickArea.context,
                    MoreServiceActivity::class.java
                )
            )
        } else AccountPages.locate().observeVisible()
    }

    private fun onServiceClick(data: ServiceBean2, view: View) {
        ServiceConverge.getInstance().saveService(data)
    }
}
