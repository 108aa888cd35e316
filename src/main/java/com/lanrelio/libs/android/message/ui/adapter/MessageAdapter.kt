/*
 * Shows the message list it was given and tracks which messages are checked while select mode is
 * on. The adapter reads the list passed to its constructor on every count and bind, so changes the
 * caller makes show up after a notify call. Selection is stored as a set of message objects, not
 * positions, and is filtered against the current list whenever it is read. A tap on a row's
 * content goes to the item listener outside select mode and toggles the check inside it. Each
 * change of mode or selection is reported to the select listener.
 */
package com.lanrelio.libs.android.message.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.MessageListItemBinding
import com.lanrelio.libs.android.message.bean.MessageBean

/**
 * The messages of one type: an unread dot, a swipe-out delete button, and a select mode in which
 * a tap checks the message instead of opening it.
 */
class MessageAdapter(private val messages: MutableList<MessageBean>) :
    RecyclerView.Adapter<MessageAdapter.Holder>() {

    interface OnSelectChangedListener {
        /**
         * selectedCount counts only checked messages still in the list, and hasMessages is about
         * the whole list; for example, entering select mode on a non-empty list reports (0, true).
         */
        fun onSelectChanged(selectedCount: Int, hasMessages: Boolean)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, messageBean: MessageBean)
    }

    interface OnRemindListener {
        /**
         * Invoked from the row's tvDelete button, not from its content, with the row's position at
         * click time and its message.
         */
        fun onRemindClick(position: Int, messageBean: MessageBean)
    }

    class Holder(val binding: MessageListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var itemClickListener: OnItemClickListener? = null
    private var selectChangedListener: OnSelectChangedListener? = null
    private var remindListener: OnRemindListener? = null
    private var selectMode = false
    /**
     * Insertion-ordered, so selected messages come back in the order they were checked; membership
     * depends on MessageBean's equals and hashCode.
     */
    private val selected = LinkedHashSet<MessageBean>()

    fun setItemClickListener(listener: OnItemClickListener) { itemClickListener = listener }

    fun setSelectChangedListener(listener: OnSelectChangedListener) { selectChangedListener = listener }

    fun setRemindListener(listener: OnRemindListener) { remindListener = listener }

    /**
     * Rebinds every row so the checkboxes appear or hide. Leaving select mode clears the checks
     * before reporting, so the listener then sees a count of 0.
     */
    fun setSelectMode(enabled: Boolean) {
        selectMode = enabled
        if (!enabled) selected.clear()
        notifyDataSetChanged()
        dispatchSelectChanged()
    }

    fun exitSelectMode() = setSelectMode(false)

    fun getMessage(position: Int): MessageBean? = messages.getOrNull(position)

    /**
     * Messages removed from the list after being checked are neither returned nor counted, though
     * the set keeps them until select mode ends.
     */
    fun getSelectedMessages(): List<MessageBean> = selected.filter { it in messages }

    /** Marks the selected unread messages read and returns them. */
    fun markUnreadAsRead(): List<MessageBean> =
        getSelectedMessages().filter { it.isUnread() }.onEach { it.status = "2" }

    /**
     * Does nothing when no listener is set.
     */
    private fun dispatchSelectChanged() =
        selectChangedListener?.onSelectChanged(getSelectedMessages().size, messages.isNotEmpty())

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(MessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = messages[position]
        val binding = holder.binding
        binding.tvTitle.text = bean.title
        binding.tvContent.text = bean.body
        binding.tvTime.text = bean.scheduleTime
        // INVISIBLE rather than GONE keeps the dot's space in the layout.
        binding.ivRemind.visibility = if (bean.isUnread()) View.VISIBLE else View.INVISIBLE
        binding.checkboxSelect.visibility = if (selectMode) View.VISIBLE else View.GONE
        // Recycled holders come here again, so the check state is always set from the set and
        // never left over from the row's previous message.
        binding.checkboxSelect.isChecked = bean in selected
        // Closes the row container on each bind so a recycled row does not keep the swipe state of
        // the message it showed before.
        binding.itemMessage.close()
        binding.itemContent.setOnClickListener {
            // Read at click time because the bind position goes stale after inserts or removals;
            // NO_POSITION means the row is leaving and the click is dropped.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            if (selectMode) {
                // remove returns false when the message was not checked, and then it is added, so
                // one tap toggles. Only this row is rebound.
                if (!selected.remove(bean)) selected.add(bean)
                notifyItemChanged(index)
                dispatchSelectChanged()
            } else {
                itemClickListener?.onItemClick(index, bean)
            }
        }
        binding.tvDelete.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) remindListener?.onRemindClick(index, bean)
        }
    }
}
