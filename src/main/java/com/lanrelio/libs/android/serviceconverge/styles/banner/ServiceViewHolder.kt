package com.lanrelio.libs.android.serviceconverge.styles.banner

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.LibScStyleB04ItemBinding

/**
 * Holds a LibScStyleB04ItemBinding binding. The item view is the binding's root.
 */
internal class ServiceViewHolder(@JvmField val binding: LibScStyleB04ItemBinding) : RecyclerView.ViewHolder(binding.root)
