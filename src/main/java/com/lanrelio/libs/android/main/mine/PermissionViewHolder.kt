/*
 * A RecyclerView view holder for one permission row. The public constructor inflates the row
 * binding with the parent's inflater and does not attach it, leaving attachment to the
 * RecyclerView.
 */
package com.lanrelio.libs.android.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MainItemSystemPermissionBinding

class PermissionViewHolder private constructor(
  val binding: MainItemSystemPermissionBinding
) : RecyclerView.ViewHolder(binding.root) {

  constructor(parent: ViewGroup) : this(
    MainItemSystemPermissionBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
  )

}
