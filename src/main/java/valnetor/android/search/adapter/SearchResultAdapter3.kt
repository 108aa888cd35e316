/*
 * Turns a list of SearchResultBean rows into RecyclerView rows, choosing one of sixteen layouts
 * and view holders from each row's string style id. getItemViewType turns the string into an int
 * with decodeStyleId, onCreateViewHolder turns it back with encodeStyleId to pick a holder, and
 * onBindViewHolder dispatches on the holder's class. setResults replaces the whole list and
 * refreshes it. updateBusData then refreshes only the bus route row at position 0 through a
 * payload bind. Both the full bind and the payload bind read the keyWord, dataInfo and index
 * fields.
 */
package valnetor.android.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ItemSearchResultBinding
import com.alipay.deviceid.module.support.RefuseClassificationViewHolder
import com.alipay.deviceid.module.support.SearchItemAboutSearchBinding
import com.alipay.deviceid.module.support.SearchItemBinding
import com.alipay.deviceid.module.support.SearchItemBusQueryBinding
import com.alipay.deviceid.module.support.SearchItemEmptyBinding
import com.alipay.deviceid.module.support.SearchItemNewsBinding
import com.alipay.deviceid.module.support.SearchItemProvidentFundBinding
import com.alipay.deviceid.module.support.SearchItemRefuseClassificationBinding
import com.alipay.deviceid.module.support.SearchItemVehicleViolationBinding
import com.alipay.deviceid.module.support.SearchResultItemBinding
import com.alipay.deviceid.module.support.SearchResultViewHolder
import com.alipay.deviceid.module.support.SearchResultViewHolder2
import com.alipay.deviceid.module.support.SearchResultViewHolder3
import com.alipay.deviceid.module.support.SearchSectionBinding
import com.alipay.deviceid.module.support.SearchSectionViewHolder
import com.alipay.deviceid.module.support.SearchItemBannerBinding
import com.alipay.deviceid.module.support.SearchFacilitiesViewHolder
import com.alipay.deviceid.module.support.SearchItemDataResultBinding
import com.alipay.deviceid.module.support.WeatherItemBinding
import com.alipay.deviceid.module.support.SearchItemFacilitiesBinding
import com.alipay.deviceid.module.support.RelatedSearchViewHolder
import com.alipay.deviceid.module.support.SearchNewsViewHolder
import com.alipay.deviceid.module.support.SearchItemLettersBinding
import com.alipay.deviceid.module.support.SearchLettersViewHolder
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.repository.bean.SearchResultBean
import valnetor.android.search.util.decodeStyleId
import valnetor.android.search.util.encodeStyleId
import valnetor.android.search.viewholder.BalanceViewHolder
import valnetor.android.search.viewholder.BannerViewHolder
import valnetor.android.search.viewholder.BusRouteViewHolder
import valnetor.android.search.viewholder.ResultViewHolder
import valnetor.android.search.viewholder.ViewPagerViewHolder
import valnetor.android.search.viewholder.WeatherViewHolder

/**
 * Most holders receive the context given here; only the banner holder receives the layoutInflater
 * field, while each binding is inflated from the parent's own context.
 */
class SearchResultAdapter3(private val context: Context, private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; getItemCount, getItemViewType and both bind methods index into it,
     * and only setResults changes its contents.
     */
    private val items: MutableList<SearchResultBean> by lazy { mutableListOf() }
    /**
     * Null until the first setResults call; passed unchanged to the holders whose bind takes a
     * keyword.
     */
    private var keyWord: String? = null
    /**
     * Last data handed to updateBusData; the bus route row binds it, when set, together with index.
     */
    private var dataInfo: DataInfoBean? = null
    /**
     * Paired with dataInfo and passed with it to the bus route row; setResults resets it to 0.
     */
    private var index: Int = 0
    /**
     * Each id below selects exactly one layout and holder in onCreateViewHolder; any other id gets
     * the empty placeholder.
     */
    companion object {
        const val STYLE_A01 = "A01"
        const val STYLE_A02 = "A02"
        const val STYLE_A03 = "A03"
        const val STYLE_A04 = "A04"
        const val STYLE_A05 = "A05"
        const val STYLE_A06 = "A06"
        const val STYLE_B01 = "B01"
        const val STYLE_B02 = "B02"
        const val STYLE_C01 = "C01"
        const val STYLE_C02 = "C02"
        const val STYLE_C03 = "C03"
        const val STYLE_C04 = "C04"
        const val STYLE_C05 = "C05"
        const val STYLE_C06 = "C06"
        const val STYLE_C07 = "C07"
        const val STYLE_E01 = "E01"
    }


    /**
     * RecyclerView keys recycling on an int, so the row's string style id is converted, and rows
     * with the same id share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        val styleId = items[position].viewType
        return decodeStyleId(styleId)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The int is converted back to a style string; if it does not equal any constant below,
        // the else branch inflates the placeholder.
        val s = encodeStyleId(viewType)
        return when (s) {
            STYLE_A01 -> {
                val binding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultViewHolder(context, binding)
            }

            STYLE_A02 -> {
                val binding = SearchSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchSectionViewHolder(context, binding)
            }

            STYLE_A03 -> {
                val binding = SearchItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchNewsViewHolder(context, binding)
            }

            STYLE_A04 -> {
                val binding = SearchItemLettersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchLettersViewHolder(context, binding)
            }

            STYLE_A05 -> {
                val binding =
                    SearchItemFacilitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchFacilitiesViewHolder(context, binding)
            }

            // A06 and B02 inflate the same binding class but are handled by different holders, so
            // changing that layout affects both styles.
            STYLE_A06 -> {
                val binding = SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchResultViewHolder3(context, binding)
            }


            STYLE_B01 -> {
                val binding = SearchItemAboutSearchBinding.inflateWithParent(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return RelatedSearchViewHolder(context, binding)
            }

            STYLE_B02 -> {
                val binding = SearchResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SearchResultViewHolder2(context, binding)
            }

            STYLE_C01 -> {
                val binding = SearchItemProvidentFundBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BalanceViewHolder(context, binding)
            }

            STYLE_C02 -> {
                val binding = SearchItemVehicleViolationBinding.inflateWithParent(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewPagerViewHolder(context, binding)
            }

            STYLE_C03 -> {
                val binding = WeatherItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               return  WeatherViewHolder(context, binding)
            }

            STYLE_C04 -> {
                val binding = SearchItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Unlike the other holders, this one receives the adapter's layoutInflater rather
                // than the context.
                return BannerViewHolder(layoutInflater, binding)
            }

            STYLE_C05 -> {
                val binding = SearchItemRefuseClassificationBinding.inflateWithParent(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return RefuseClassificationViewHolder(context, binding)
            }

            STYLE_C06 -> {
                val binding = SearchItemBusQueryBinding.inflateWithParent(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return BusRouteViewHolder(context, binding)
            }

            STYLE_C07 -> {
                val binding = SearchItemDataResultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ResultViewHolder(context, binding)
            }

            STYLE_E01 -> {
                val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // This holder has no branch in onBindViewHolder, so its layout is shown exactly as
                // inflated.
                FooterViewHolder(binding)
            }

            else -> {
                // Unknown or unmapped style ids end up here; binding this holder does nothing.
                val binding = SearchItemEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlaceholderViewHolder(binding)
            }
        }
    }

    /**
     * Weather, RefuseClassificationViewHolder, result and bus route rows bind the first dataInfo entry; an empty list binds
     * an empty bean, or leaves the bus route row as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders with no branch here, such as FooterViewHolder, are left as they were, so a
        // recycled one keeps its inflated content.
        when (holder) {
            is PlaceholderViewHolder -> {}
            is SearchResultViewHolder -> holder.bindResult(items[position], keyWord)
            is SearchSectionViewHolder -> holder.bind(items[position], keyWord)
            is SearchNewsViewHolder -> holder.bind(items[position], keyWord)
            is SearchLettersViewHolder -> holder.bind(items[position], keyWord)
            is SearchResultViewHolder3 -> holder.bind(items[position], keyWord)
            is SearchFacilitiesViewHolder -> holder.bind(items[position], keyWord)
            is RelatedSearchViewHolder -> holder.bind(items[position])
            is BalanceViewHolder -> holder.bind(items[position])
            is ViewPagerViewHolder -> holder.bind(items[position])
            is SearchResultViewHolder2 -> holder.bind(items[position])
            is WeatherViewHolder -> holder.bind(items[position].dataInfo.firstOrNull() ?: DataInfoBean())
            is RefuseClassificationViewHolder -> holder.bind(items[position].dataInfo.firstOrNull() ?: DataInfoBean())
            is BannerViewHolder -> holder.bind(items[position])
            is ResultViewHolder -> holder.bind(items[position].dataInfo.firstOrNull() ?: DataInfoBean())
            is BusRouteViewHolder -> holder.bind(dataInfo ?: items[position].dataInfo.firstOrNull(), index)
        }
    }

    /**
     * Partial bind: RecyclerView calls this overload first and passes any payloads given to
     * notifyItemChanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are empty on an ordinary bind, or when RecyclerView drops them, so this falls
        // back to the full bind above.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the bus route holder reacts to a payload, and it gets the stored dataInfo even
            // when that is null, with no fallback to the row's first entry. Any other holder at
            // the notified position is left unchanged.
            when (holder) {
                is BusRouteViewHolder -> holder.bind(dataInfo, index)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces every row and sets the keyword for the whole list; an empty list leaves the adapter
     * with no rows.
     */
    fun setResults(list: List<SearchResultBean>, keyWord: String) {
        this.keyWord = keyWord
        // Cleared so that a bus selection from an earlier search does not override the new rows'
        // own first dataInfo entry on the full bind.
        this.dataInfo = null
        this.index = 0
        items.clear()
        items.addAll(list)
        // Without item-level diffing, every visible row is rebound and view types are recomputed.
        notifyDataSetChanged()
    }

    /**
     * Both holder classes only wrap their binding's root view and keep no other state.
     */
    class PlaceholderViewHolder(binding: SearchItemEmptyBinding) : RecyclerView.ViewHolder(binding.root)
    class FooterViewHolder(binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * 切换车辆
     */
    fun updateBusData(dataInfo: DataInfoBean?, index:Int) {
        /**
         * Example: updateBusData(info, 2) stores info and 2, then position 0 gets a payload bind.
         * If that row is a BusRouteViewHolder, it calls bind(info, 2); if it is not, nothing
         * changes.
         */
        this.dataInfo = dataInfo
        this.index = index
        /**
         * The bus route row is assumed to sit at position 0. The non-empty payload sends the call
         * down the partial path instead of a full rebind.
         */
        notifyItemChanged(0,"busChange")
    }
}
