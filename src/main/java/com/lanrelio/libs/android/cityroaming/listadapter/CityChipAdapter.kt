/*
 * Adapter for the city chips inside one area row: each chip shows a city name and reports a click
 * by passing that CityData to onCityChipClick.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityChipViewHolder
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import valnetor.android.util.view.setThrottledClickListener

class CityChipAdapter(
    private val layoutInflater: LayoutInflater,
    private val onCityChipClick: (CityData) -> Unit
) : RecyclerView.Adapter<CityChipViewHolder>() {
    private val cities = ArrayList<CityData>()

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: CityChipViewHolder, position: Int) {
        val city = cities[position]
        holder.binding.chip.run {
            text = city.name
            // Set on every bind so a recycled chip reports the city now at its position, not the
            // one it showed before.
            setThrottledClickListener {
                onCityChipClick(city)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityChipViewHolder {
        return CityChipViewHolder(layoutInflater, parent)
    }

    fun replaceCities(cities: List<CityData>) {
        // The cities are copied into this adapter's own list, so later changes to the caller's
        // list leave the chips unchanged until the next call.
        this.cities.clear()
        this.cities.addAll(cities)
        notifyDataSetChanged()
    }
}
