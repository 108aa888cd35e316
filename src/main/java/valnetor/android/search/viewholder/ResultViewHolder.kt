/*
 * Fills a search result row with its source, its score and the optional sorting and effective
 * dates. Each date row is hidden when its value is null or empty.
 */
package valnetor.android.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.SearchItemDataResultBinding
import valnetor.android.library.search.repository.bean.DataInfoBean
import valnetor.android.library.search.util.SearchServiceConfig

class ResultViewHolder(private val context: Context, private val binding: SearchItemDataResultBinding)
    : RecyclerView.ViewHolder(binding.root){

    fun bind(result: DataInfoBean){
        binding.tvResultFrom.text = result.from ?: ""
        binding.tvScoring.text = result.scoring ?: ""
        if(result.sortingDate.isNullOrEmpty()){
            binding.llSortingDate.visibility = View.GONE
        }else{
            binding.llSortingDate.visibility = View.VISIBLE
            binding.tvSortingDate.text = result.sortingDate ?: ""
        }
        if(result.effectiveDate.isNullOrEmpty()){
            binding.llEffectiveDate.visibility = View.GONE
        }else{
            binding.llEffectiveDate.visibility = View.VISIBLE
            binding.tvEffectiveDate.text = result.effectiveDate ?: ""
        }

        // A tap passes the result's code to the configured search service provider; with a null or
        // empty code the tap does nothing.
        binding.root.setOnClickListener {
            val code = result.code;
            if(!code.isNullOrEmpty()) {
                SearchServiceConfig.searchServiceProvider.openService(code)
            }
        }
    }

}
