/*
 * Holds the card binding for MineMyDataAdapter; the private constructor forces creation through
 * the parent-based one, which inflates the layout without attaching it.
 */
package com.lanrelio.libs.android.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemMineMyDataBinding

internal class MineMyDataViewHolder private constructor(val binding: MainItemMineMyDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        MainItemMineMyDataBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
