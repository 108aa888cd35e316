package com.lanrelio.libs.android.serviceconverge.styles.banner

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.z01

/**
 * Holds a z01 binding. The item view is the binding's root.
 */
internal class ServiceViewHolder(@JvmField val binding: z01) : RecyclerView.ViewHolder(binding.root)
