package com.alipay.deviceid.module.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one city chip in the area rows of the city list.
 */
class CityChipViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(CityChipBinding.inflate(inflater, parent, false).root) {
    @JvmField
    val binding: CityChipBinding = CityChipBinding.bind(itemView)
}
