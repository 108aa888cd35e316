package com.lanrelio.libs.android.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.bd1

/**
 * The private constructor forces creation through the parent-based constructor.
 */
class PermissionViewHolder private constructor(
  val binding: bd1
) : RecyclerView.ViewHolder(binding.root) {

  constructor(parent: ViewGroup) : this(
    bd1.d(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
  )

}
