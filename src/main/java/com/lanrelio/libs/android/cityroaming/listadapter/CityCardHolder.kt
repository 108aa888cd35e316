/*
 * View holder for one grid city card; its layout comes from CityListLayouts and is bound once at
 * construction into viewBinding, which GridCityListAdapter fills.
 */
package com.lanrelio.libs.android.cityroaming.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.CityCardItemBinding

internal class CityCardHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(CityListLayouts.getCityCardLayout(), parent, false)) {

    @JvmField
    val viewBinding = CityCardItemBinding.bind(itemView)
}
