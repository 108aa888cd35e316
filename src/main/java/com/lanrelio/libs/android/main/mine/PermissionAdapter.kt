/*
 * Shows one row per SystemPermissionData with its title, description and an action label. The
 * label's text, color and click behavior depend on whether every permission of the row's type is
 * currently granted. setItems replaces the whole list, and refreshItem rebinds a single row after
 * a grant may have changed. Taps on a row with a missing permission go to the callback set through
 * setSettingCallback.
 */
package com.lanrelio.libs.android.main.mine

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.support.permission.PermissionHelper

class PermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<SystemPermissionData>()

    private var settingCallback: ((SystemPermissionData) -> Unit)? = null

    fun setItems(list: List<SystemPermissionData>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Rows are matched by type, so a fresh data object with the same type refreshes the first
     * matching row; an unknown type does nothing.
     */
    fun refreshItem(data: SystemPermissionData) {
        val position = items.indexOfFirst { it.type == data.type }
        if (position >= 0) notifyItemChanged(position)
    }

    fun setSettingCallback(settingCallback: (SystemPermissionData) -> Unit) {
        this.settingCallback = settingCallback
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PermissionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PermissionViewHolder) return
        val data = items[position]
        holder.binding.tvTitle.text = data.title
        holder.binding.tvDescription.text = data.description
        // A type with no permissions counts as granted, because any on an empty list is false.
        val missing = data.type.permissions.any { !PermissionHelper.isGranted(it) }
        holder.binding.ivSetting.isVisible = missing
        if (missing) {
            holder.binding.tvAction.text = "去设置"
            holder.binding.tvAction.setTextColor(0xFF2196F3.toInt())
            // Listeners are set on every bind, so a recycled holder never keeps a previous row's
            // data; with no callback set, the tap does nothing.
            holder.binding.tvAction.setOnClickListener { onSettingClick(data, it) }
        } else {
            holder.binding.tvAction.text = "已允许"
            holder.binding.tvAction.setTextColor(0xFF666666.toInt())
            holder.binding.tvAction.setOnClickListener { onEmptyClick(it) }
        }
    }

    private fun onSettingClick(data: SystemPermissionData, view: View? = null) {
        settingCallback?.invoke(data)
    }

    private fun onEmptyClick(view: View? = null) {}
}
