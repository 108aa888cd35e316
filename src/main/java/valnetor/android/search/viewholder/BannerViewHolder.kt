/*
 * Binds a search result as a paged banner. Each dataInfo entry becomes one page, and each page
 * shows that entry's information items in a three-column grid. The header text comes from the
 * first entry only. vpIndicator is tied to the banner using the entry count.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemInformationGridBinding
import com.alipay.deviceid.module.support.SearchItemBannerBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.InformationBean
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.adapter.InformationAdapter

class BannerViewHolder(
    private val layoutInflater: LayoutInflater,
    private val binding: SearchItemBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Page factory passed to setDataList. It builds the page for one entry from that entry's
     * information list alone, using lbInformation as the inflation parent.
     */
    private fun createBannerPage(context: Context, position: Int, data: DataInfoBean): View {
        return createInformationGrid(binding.lbInformation, data.information)
    }

    // Inflates one banner page showing the information items in a three-column grid
    private fun createInformationGrid(parent: ViewGroup, dataSet: List<InformationBean>): View {
        // attachToParent is false, so the root is returned to the caller instead of being attached
        // to parent here.
        val gridBinding = SearchItemInformationGridBinding.inflate(layoutInflater, parent, false)
        gridBinding.rcvInformation.layoutManager = GridLayoutManager(gridBinding.root.context, 3)
        // Each page gets its own adapter, so pages never share an item list.
        InformationAdapter().also { adapter ->
            gridBinding.rcvInformation.adapter = adapter
            adapter.setItems(dataSet)
        }
        return gridBinding.root
    }

    fun bind(data: SearchResultBean) {
        val dateInfo = data.dataInfo
        if (dateInfo.size > 0) {
            binding.tvBannerFrom.text = dateInfo[0].from
            binding.tvBannerDate.text = "${dateInfo[0].date}  |  ${dateInfo[0].city}"
        }
        binding.lbInformation.setDataFillCount(0)
        binding.lbInformation.setGestureLoopWhenLoopDisabled(false)
        // The two configuration calls above run before setDataList, which calls createBannerPage
        // to build each page.
        binding.lbInformation.setDataList(dateInfo, this::createBannerPage)

        binding.vpIndicator.bindLoopBanner(binding.lbInformation, dateInfo.size)
        // A single page has nothing to switch between, so vpIndicator is hidden for 0 or 1 entries.
        binding.vpIndicator.visibility = if (dateInfo.size <= 1) View.GONE else View.VISIBLE
    }
}
