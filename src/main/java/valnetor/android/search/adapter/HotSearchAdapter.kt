/*
 * Lists trending search entries, each with its text and an icon loaded by Glide. setItems replaces
 * the whole list and redraws it. Tapping an entry sets the search type to "hot", reports the click
 * with the entry's content, and then posts that content on MeatBus as a FragmentMeat with 1. Null
 * content becomes an empty string in every step.
 */
package valnetor.android.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemHotBinding
import com.bumptech.glide.Glide
import valnetor.android.library.search.repository.bean.HotSearchBean
import valnetor.android.library.search.util.SearchStatisticsUtil
import valnetor.android.search.R
import valnetor.android.search.util.FragmentMeat
import valnetor.android.search.util.MeatBus

class HotSearchAdapter : RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder>() {

    private val items: MutableList<HotSearchBean> by lazy { mutableListOf() }

    private fun onClickItem(result: HotSearchBean, view: View) {
        SearchStatisticsUtil.searchType = "hot"
        SearchStatisticsUtil.volcanoSearchClickHot(result.content ?: "") //点击搜索结果选项
        MeatBus.postFragmentMeat(FragmentMeat(result.content ?: "", 1))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HotSearchViewHolder, `in`: Int) {
        val bean = items[`in`]
        holder.binding.tvHotContent.text = bean.content ?: ""
        // A null or empty icon is passed to Glide as an empty string, and R.color.search_white is
        // shown when loading fails. The request is scoped by the text view, not by the icon view
        // it fills.
        Glide.with(holder.binding.tvHotContent)
            .load(if (bean.icon.isNullOrEmpty()) "" else bean.icon)
            .error(R.color.search_white)
            .into(holder.binding.ivHotIcon)
        holder.binding.root.setOnClickListener { view -> onClickItem(bean, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, `in`: Int): HotSearchViewHolder {
        return HotSearchViewHolder(
            SearchItemHotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setItems(resultBeans: List<HotSearchBean>) {
        items.clear()
        items.addAll(resultBeans)
        notifyDataSetChanged()
    }

    class HotSearchViewHolder(val binding: SearchItemHotBinding) :
        RecyclerView.ViewHolder(binding.root)
}
