package valnetor.android.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemProvidentFundBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.search.R

class BalanceViewHolder(private val context: Context, private val binding: SearchItemProvidentFundBinding) :
    RecyclerView.ViewHolder(binding.root) {

    // Switches between the masked label (tvMoneyClose) and the balance layout (llMoney)
    private fun toggleMoney(it: View) {
        // The visibility of tvMoneyClose is the only state; the icon and llMoney follow it, so all
        // three must flip together.
        if (binding.tvMoneyClose.visibility == View.VISIBLE) {
            binding.ivEyes.setBackgroundResource(R.mipmap.search_ic_eyes_provident_fun_open)
            binding.llMoney.visibility = View.VISIBLE
            binding.tvMoneyClose.visibility = View.GONE
        } else {
            binding.ivEyes.setBackgroundResource(R.mipmap.search_ic_eyes_provident_fun_close)
            binding.llMoney.visibility = View.GONE
            binding.tvMoneyClose.visibility = View.VISIBLE
        }
    }

    private fun copyCode(bean: DataInfoBean, it: View) {
        // Null or empty codes are ignored, so tapping such a row copies nothing.
        if (!bean.code.isNullOrEmpty()) {
            SearchServiceConfig.searchServiceProvider.openService(bean.code)
        }
    }

    fun bind(data: SearchResultBean) {
        // Only the first dataInfo entry is shown; an empty list shows an empty row.
        val bean: DataInfoBean = data.dataInfo.firstOrNull() ?: DataInfoBean()
        // Every bind resets to the hidden state, so a recycled holder never keeps the previous
        // item's revealed balance.
        binding.llMoney.visibility = View.GONE
        binding.tvMoneyClose.visibility = View.VISIBLE
        binding.ivEyes.setBackgroundResource(R.mipmap.search_ic_eyes_provident_fun_close)
        binding.tvTitle.text = if (bean.title.isNullOrEmpty()) "" else bean.title
        binding.tvMoney.text = if (bean.balance.isNullOrEmpty()) "" else bean.balance
        binding.tvDataSource.text = if (bean.from.isNullOrEmpty()) "" else bean.from
        binding.viewEyes.setOnClickListener { toggleMoney(it) }
        binding.root.setOnClickListener { copyCode(bean, it) }
    }
}
