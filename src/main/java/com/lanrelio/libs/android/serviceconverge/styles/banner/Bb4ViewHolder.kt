/*
 * Wraps a FixedRatioImageBinding's root as a RecyclerView item and keeps the binding reachable.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.FixedRatioImageBinding

internal class Bb4ViewHolder(@JvmField val binding: FixedRatioImageBinding) :
    RecyclerView.ViewHolder(binding.root)
