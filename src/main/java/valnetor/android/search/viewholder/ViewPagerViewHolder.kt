/*
 * Binds a search result to a pager with one page per dataInfo entry, using a fresh DataInfoAdapter
 * on each bind, and ties pageIndicator to that pager.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemVehicleViolationBinding
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.adapter.DataInfoAdapter

class ViewPagerViewHolder(private val context: Context, private val binding: SearchItemVehicleViolationBinding) :

    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SearchResultBean) {
        val dateList = data.dataInfo
        // With 0 or 1 pages there is nothing to switch between, so pageIndicator is hidden.
        binding.pageIndicator.visibility = if (dateList.size <= 1) View.GONE else View.VISIBLE
        binding.vehicleViolationPager.apply {
            adapter = DataInfoAdapter().also { it.setItems(dateList) }
        }
        // Binding happens after the adapter is set, and it uses the same list size, so the
        // indicator's page count matches the pager.
        binding.pageIndicator.bindViewPager(binding.vehicleViolationPager, dateList.size)
    }
}
