/*
 * Shows one row per area, each an AreaViewHolder with the area name and its city chips.
 * submitItems replaces the areas and computes hasLongName once, so every row binds with the same
 * name width; bindAreaHolder then hands the area's cities and the selection callback to the
 * holder.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityArea
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import valnetor.android.util.view.setClickListener

internal class ColumnCityListAdapter(
    layoutInflater: LayoutInflater,
    onCityChipClick: (CityData) -> Unit
) : CityListAdapter(layoutInflater, onCityChipClick) {
    private val areas = ArrayList<CityArea>()
    // True when any area name is longer than three characters, which widens the name column
    private var hasLongName = false

    override fun getItemCount(): Int = areas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AreaViewHolder is ever created here, as there is a single view type, so the cast
        // holds.
        bindAreaHolder(holder as AreaViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaViewHolder {
        return AreaViewHolder(inflater, parent)
    }

    override fun submitItems(list: List<CityArea>?) {
        areas.clear()
        list?.let { areas.addAll(it) }
        // For example, names of at most three characters keep the 60 dp width on every row, while
        // a single four-character name switches all rows to 72 dp.
        hasLongName = areas.any { it.name.length > 3 }
        notifyDataSetChanged()
    }

    fun bindAreaHolder(holder: AreaViewHolder, position: Int) {
        val area = areas[position]
        holder.updateAreaNameWidth(hasLongName)
        holder.viewBinding.tvAreaName.run {
            text = area.name
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // With a limit of 1 the marquee scrolls a long name once per focus; a tap restarts it
            // through FocusRequester.
            marqueeRepeatLimit = 1
            setClickListener(FocusRequester)
        }
        holder.setCities(area.cities)
        holder.onCitySelected = onCitySelected
    }

    // Re-requests focus so the marquee of the area name restarts
    private object FocusRequester : (View) -> Unit {
        override fun invoke(view: View) {
            if (view.isFocused) {
                view.clearFocus()
            }
            view.requestFocus()
        }
    }
}
