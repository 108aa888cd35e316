/*
 * Shows keyword suggestions in a list, driven by events from MeatBus.dataMeatLive. When an event
 * of type 2 arrives, onSearchResult shows a loading animation and asks SearchViewModel for tips,
 * using the current city code and the event's value. handleResult then fills the adapter and hides
 * the loading view. The searchSeq counter tags each request so that only the newest request's
 * answer reaches the list. Events are handled only after the view exists, because binding is set
 * in onCreateView and loadingDrawable in onViewCreated.
 */
package valnetor.android.search.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.deviceid.module.support.SearchFragmentAssociationBinding
import valnetor.android.fragment.ViewPager2LazyFragment
import valnetor.android.library.search.util.SearchServiceConfig
import valnetor.android.library.search.viewmodel.SearchViewModel
import valnetor.android.search.R
import valnetor.android.search.adapter.AssociationSearchAdapter
import valnetor.android.search.util.DataMeat
import valnetor.android.search.util.MeatBus

class SearchFragment : ViewPager2LazyFragment() {

    private lateinit var binding: SearchFragmentAssociationBinding

    private val adapter: AssociationSearchAdapter by lazy {
        AssociationSearchAdapter()
    }

    private var loadingDrawable: AnimationDrawable? = null

    /**
     * Incremented once per search, and a result is used only if its captured number still equals
     * this. For example, if search 1 answers after search 2 has started, 1 != 2 and that answer is
     * dropped.
     */
    private var searchSeq = 0

    private val viewModel: SearchViewModel by viewModels()

    // LinearLayoutManager and adapter
    private fun setupRecyclerView() {
        val layout = LinearLayoutManager(context)
        binding.rcyAssociation.layoutManager = layout
        binding.rcyAssociation.isNestedScrollingEnabled = false

        binding.rcyAssociation.adapter = adapter

    }

    private fun showLoading() {
        binding.llLoading.visibility = View.VISIBLE
        binding.rcyAssociation.visibility = View.GONE
        binding.ivLoading.setImageDrawable(loadingDrawable)
        loadingDrawable?.start()
    }

    private fun hideLoading() {
        binding.llLoading.visibility = View.GONE
        loadingDrawable?.stop()
        binding.rcyAssociation.visibility = View.VISIBLE
    }

    private fun onSearchResult(meat: DataMeat) {
        if (meat.type == 2) {
            showLoading()
            val value = meat.value
            val seq = ++searchSeq
            viewModel.getSearchTips(SearchServiceConfig.searchServiceProvider.getCityCode(), value)
                .observe(viewLifecycleOwner,
                    Observer {
                        if (seq == searchSeq) handleResult(meat, value, it)
                    }
                )

        }
    }

    private fun handleResult(
        meat: DataMeat,
        keyWord: String,
        list: List<String>
    ) {
        val tempList = ArrayList<String>()
        // An empty answer still shows the typed value itself as the single suggestion.
        if (list.isEmpty()) {
            tempList.add(meat.value)
        } else {
            tempList.addAll(list)
        }
        adapter.updateItems(keyWord, tempList)
        hideLoading()
    }

    override fun onVisible() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFragmentAssociationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showLoading and hideLoading start and stop this drawable, so the resource must be an
        // AnimationDrawable for the cast to succeed.
        loadingDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.search_ic_loading
        ) as AnimationDrawable

        setupRecyclerView()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so events
        // are not handled against a binding from a destroyed view.
        MeatBus.dataMeatLive.observe(viewLifecycleOwner, Observer {
            onSearchResult(it)
        })
    }

}
