/*
 * Shows a list of balance cards and styles each one by its title (医保金, 公积金 or 社保金). Each card's
 * amount is masked or revealed depending on login state and the bean's isShow flag. setData
 * replaces the contents, and onBindViewHolder paints each card and attaches two click handlers.
 * The eye handler either flips isShow on the shared bean and redraws, or passes 医保金/公积金 reveals to
 * the listener from setOnMyDataClickListener. The card handler passes title and actionUrl to that
 * same listener.
 */
package com.lanrelio.libs.android.main.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.OnMyDataClickListener
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.bean.MineMyDataBean

class MineMyDataAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnMyDataClickListener is called, and both click paths use a safe call on
     * it. Before that, a reveal of 医保金/公积金 and every card tap while logged in do nothing.
     */
    private var myDataClickListener: OnMyDataClickListener? = null
    fun setOnMyDataClickListener(onMyDataClickListener: OnMyDataClickListener) {
        this.myDataClickListener = onMyDataClickListener
    }

    /**
     * setData copies references into this list, so later changes to the caller's list do not show
     * here. The beans are still shared, though, and onEyeClick writes isShow and balance on them
     * directly.
     */
    private val dataList: ArrayList<MineMyDataBean> = ArrayList()

    fun setData(list: List<MineMyDataBean>) {
        dataList.clear()
        dataList.addAll(list)
        // Redraws every row, because the new list can differ in both length and content.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MineMyDataViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MineMyDataViewHolder) {
            return
        }
        val dataBean: MineMyDataBean = dataList[position]
        val binding = holder.binding

        binding.tvMyDataTitle.text = dataBean.title
        // Eye visibility is decided at bind time. It only changes when the row is bound again, for
        // example after setData or a notifyDataSetChanged.
        binding.ivMyDataEye.visibility = if (AccountService.locate().isLoggedIn()) View.VISIBLE else View.GONE

        // Only these three exact titles style a card. Any other title sets no background, amount,
        // eye icon or title colour, so those views keep whatever the recycled holder last showed.
        when (dataBean.title) {
            "医保金" -> {
                binding.llMyDataBg.setBackgroundResource(R.drawable.main_shape_yb_bg)
                if (AccountService.locate().isLoggedIn()) {
                    if (dataBean.isShow) {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_open1)
                        // The amount shows "******" when masked, "------" when logged out, and
                        // "------" when revealed with a null or empty balance. Otherwise it shows
                        // the balance as given. For example, isShow=true with balance "" shows
                        // "------".
                        binding.tvMyDataAmount.text = if (dataBean.balance.isNullOrEmpty()) "------" else dataBean.balance
                    } else {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_close1)
                        binding.tvMyDataAmount.text = "******"
                    }
                } else binding.tvMyDataAmount.text = "------"
                binding.tvMyDataTitle.setTextColor(Color.parseColor("#525FAD"))
            }
            "公积金" -> {
                binding.llMyDataBg.setBackgroundResource(R.drawable.main_shape_gjj_bg)
                if (AccountService.locate().isLoggedIn()) {
                    if (dataBean.isShow) {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_open2)
                        binding.tvMyDataAmount.text = if (dataBean.balance.isNullOrEmpty()) "------" else dataBean.balance
                    } else {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_close2)
                        binding.tvMyDataAmount.text = "******"
                    }
                } else binding.tvMyDataAmount.text = "------"
                binding.tvMyDataTitle.setTextColor(Color.parseColor("#005DCA"))
            }
            "社保金" -> {
                // Unlike the other two branches, this one paints a flat colour rather than a
                // drawable resource.
                binding.llMyDataBg.setBackgroundColor(Color.parseColor("#FAE0A6"))
                if (AccountService.locate().isLoggedIn()) {
                    if (dataBean.isShow) {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_open3)
                        binding.tvMyDataAmount.text = if (dataBean.balance.isNullOrEmpty()) "------" else dataBean.balance
                    } else {
                        binding.ivMyDataEye.setImageResource(R.mipmap.mine_my_data_eye_close3)
                        binding.tvMyDataAmount.text = "******"
                    }
                } else binding.tvMyDataAmount.text = "------"
                binding.tvMyDataTitle.setTextColor(Color.parseColor("#DC8E00"))
            }
        }
        // Listeners are set again on every bind so the lambdas capture the bean now at this
        // position, not one from an earlier bind of the recycled holder.
        binding.ivMyDataEye.setOnClickListener { v -> onEyeClick(dataBean, this, v) }
        binding.vMyDataClick.setOnClickListener { v -> onItemClick(this, dataBean, v) }
    }

    /**
     * Hiding is done locally. Revealing 医保金 or 公积金 goes to the listener's onShowBalance with the title. Other
     * titles reveal at once. When logged out, every case calls observeVisible instead.
     */
    private fun onEyeClick(data: MineMyDataBean, adapter: MineMyDataAdapter, view: View) {
        if (AccountService.locate().isLoggedIn()) {
            when {
                // Hiding only clears the flag. The redraw then shows "******" with the closed eye
                // icon for this title.
                data.isShow -> {
                    data.isShow = false
                    adapter.notifyDataSetChanged()
                }
                "医保金" == data.title || "公积金" == data.title -> {
                    // isShow is left unchanged here, so the card stays masked after this call.
                    adapter.myDataClickListener?.onShowBalance(data.title)
                }
                else -> {
                    //reset之前已缓存的值
                    data.isShow = true
                    data.balance = "------"
                    adapter.notifyDataSetChanged()
                }
            }
        } else AccountPages.locate().observeVisible()
    }

    /**
     * Does nothing while logged in if no listener is set or actionUrl is null or empty. When
     * logged out, it calls observeVisible whether or not a listener is set.
     */
    private fun onItemClick(adapter: MineMyDataAdapter, data: MineMyDataBean, view: View) {
        if (AccountService.locate().isLoggedIn()) adapter.myDataClickListener?.let {
            val url = data.actionUrl
            if (!url.isNullOrEmpty()) it.onOpen(data.title, url)
        }
        else AccountPages.locate().observeVisible()
    }
}
