/*
 * Inflates the code card item layout against the parent without attaching it, as RecyclerView
 * requires, and keeps the binding for the adapter to fill.
 */
package com.lanrelio.libs.android.main.onecode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemOneCodeCardBinding

class CodeCardViewHolder private constructor(val binding: MainItemOneCodeCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(p: ViewGroup) : this(
        MainItemOneCodeCardBinding.inflate(LayoutInflater.from(p.context), p, false)
    )
}
