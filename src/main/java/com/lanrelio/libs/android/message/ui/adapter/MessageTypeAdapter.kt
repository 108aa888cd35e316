/*
 * Shows a list of message types and reports each tap to one listener with an action code, the
 * type's code and its name. setTypes replaces the whole list and rebinds every row. Login state is
 * read when the row is tapped, not when it is bound, so signing in while the list is visible
 * changes the next tap's action.
 */
package com.lanrelio.libs.android.message.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MessageUiAdapterMessageTypeBinding
import com.bumptech.glide.Glide
import com.lanrelio.libs.android.message.MessageModule
import com.lanrelio.libs.android.message.bean.MessageType

/**
 * The message types of the message centre. A tap reports action 0 (open the type's list), or 1
 * when the type needs a signed-in user (permission 1) and none is.
 */
class MessageTypeAdapter : RecyclerView.Adapter<MessageTypeAdapter.Holder>() {

    interface OnTypeClickListener {
        fun onTypeClick(action: Int, code: String, typeName: String)
    }

    class Holder(val binding: MessageUiAdapterMessageTypeBinding) : RecyclerView.ViewHolder(binding.root)

    private val types = ArrayList<MessageType>()
    private var listener: OnTypeClickListener? = null

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter until this
     * is called again.
     */
    fun setTypes(list: List<MessageType>) {
        types.clear()
        types.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnTypeClickListener(listener: OnTypeClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MessageUiAdapterMessageTypeBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val type = types[position]
        holder.binding.titleText.text = type.type
        holder.binding.contentText.text = type.body
        holder.binding.timeText.text = type.scheduleTime
        Glide.with(holder.binding.avatarImage).load(type.img).into(holder.binding.avatarImage)
        holder.itemView.setOnClickListener {
            // For example, a type with permission 1 tapped while signed out gives 1; the same type
            // when signed in, or a type with any other permission, gives 0.
            val action = if (type.permission == 1 && !MessageModule.provider.isLoggedIn()) 1 else 0
            // A null code or name is passed as an empty string, so the listener never receives
            // null.
            listener?.onTypeClick(action, type.code ?: "", type.type ?: "")
        }
    }
}
