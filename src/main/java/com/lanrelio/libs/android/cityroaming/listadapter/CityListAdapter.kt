/*
 * Base of the two city list adapters: create picks ColumnCityListAdapter for LayoutMode.COLUMN and
 * GridCityListAdapter for LayoutMode.GRID, both forwarding chosen cities to onCitySelected; areas
 * then arrive through submitItems.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityArea
import com.lanrelio.libs.android.cityroaming.CityPicker.LayoutMode
import com.lanrelio.libs.android.cityroaming.dataclass.CityData

sealed class CityListAdapter(
    protected val inflater: LayoutInflater,
    protected val onCitySelected: (CityData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        fun create(
            style: LayoutMode,
            layoutInflater: LayoutInflater,
            onCitySelected: (CityData) -> Unit
        ): CityListAdapter {
            // The when covers every LayoutMode, so a new mode does not compile until it gets a
            // branch here.
            return when (style) {
                LayoutMode.COLUMN -> ColumnCityListAdapter(layoutInflater, onCitySelected)
                LayoutMode.GRID -> GridCityListAdapter(layoutInflater, onCitySelected)
            }
        }
    }

    /**
     * A null list is allowed; both subclasses then show no items.
     */
    abstract fun submitItems(list: List<CityArea>?)
}
