/*
 * Holds one area row: an area name label beside a nested three-column grid of city chips fed by a
 * CityChipAdapter. The column adapter sets the label width, calls setCities with the area's cities
 * and then assigns onCitySelected.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.DensityConverter
import com.alipay.deviceid.module.x.CityListItemBinding
import com.lanrelio.libs.android.cityroaming.dataclass.CityData

internal class AreaViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(CityListLayouts.getCityListLayout(), parent, false)) {
    @JvmField
    val viewBinding = CityListItemBinding.bind(itemView)
    /**
     * The lambda reads onCitySelected at click time, so an assignment made after construction
     * takes effect; while it is null, chip clicks do nothing.
     */
    private val cityAdapter = CityChipAdapter(inflater) { city -> onCitySelected?.invoke(city) }
    var onCitySelected: ((CityData) -> Unit)? = null

    init {
        viewBinding.rvCityList.layoutManager = GridLayoutManager(parent.context, 3)
        viewBinding.rvCityList.adapter = cityAdapter
        viewBinding.rvCityList.suppressLayout(true)
    }

    fun updateAreaNameWidth(wide: Boolean) {
        val areaNameWidth =
            if (wide) {
                DensityConverter.dpToPx(itemView, 72)
            } else {
                DensityConverter.dpToPx(itemView, 60)
            }
        // Resizing failures are ignored
        runCatching {
            viewBinding.tvAreaName.apply {
                val params = layoutParams
                params.width = areaNameWidth
                layoutParams = params
            }
        }
    }

    fun setCities(cities: List<CityData>) {
        // Layout stays suppressed between updates; it is lifted around the data swap so the new
        // chips can be laid out, then suppressed again.
        viewBinding.rvCityList.suppressLayout(false)
        cityAdapter.replaceCities(cities)
        viewBinding.rvCityList.suppressLayout(true)
    }
}
