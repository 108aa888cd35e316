package com.lanrelio.libs.android.serviceconverge.styles.banner

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.n11
import kotlin.jvm.JvmField

/**
 * Keeps the binding for the holder's life; itemView is binding.root.
 */
private class BindingViewHolder(@JvmField val binding: n11) : RecyclerView.ViewHolder(binding.root)
