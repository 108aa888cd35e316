/*
 * Holds a StyleB14ItemBinding for a RecyclerView item, giving its root view to ViewHolder.
 */
package com.lanrelio.libs.android.serviceconverge.styles.banner

import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.x.StyleB14ItemBinding
import kotlin.jvm.JvmField

internal class BindingViewHolder(@JvmField val binding: StyleB14ItemBinding) : RecyclerView.ViewHolder(binding.root)
