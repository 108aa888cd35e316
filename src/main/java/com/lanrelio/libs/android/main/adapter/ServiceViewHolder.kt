/*
 * Holds the service tile binding for MineServiceAdapter; the private constructor forces creation
 * through the parent-based one, which inflates the layout without attaching it.
 */
package com.lanrelio.libs.android.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemMineServiceBinding

internal class ServiceViewHolder private constructor(val binding: MainItemMineServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        MainItemMineServiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
