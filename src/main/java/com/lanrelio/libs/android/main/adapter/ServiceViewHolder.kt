package com.lanrelio.libs.android.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.dd1

internal class ServiceViewHolder private constructor(val binding: dd1) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates without attaching, since RecyclerView adds the item view to the parent itself.
     */
    constructor(parent: ViewGroup) : this(
        dd1.d(
            LayoutInflater.from(parent.context), parent, false
        )
    )
}
