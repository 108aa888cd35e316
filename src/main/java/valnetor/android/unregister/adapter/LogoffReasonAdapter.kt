/*
 * RecyclerView adapter that lists logoff reasons, with a selection icon per row and an optional
 * free-text box. Tapping an unselected row's text or icon only reports its position to the
 * listener. The adapter never changes isSelect itself, so the caller must update the beans and
 * call setItems again to redraw. A selected row whose description contains either of two fixed
 * phrases shows the text box. Its length counter updates on each edit, and its text is passed on
 * to the listener.
 */
package valnetor.android.unregister.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.UnregisterItemLogoffReasonBinding
import valnetor.android.unregister.R
import valnetor.android.unregister.bean.LogoffReasonBean

class LogoffReasonAdapter : RecyclerView.Adapter<LogoffReasonAdapter.ReasonViewHolder>() {

    /**
     * setItems copies the element references into this list, so later changes to the caller's list
     * do not alter the count, but edits to the beans show on the next bind.
     */
    private val items = mutableListOf<LogoffReasonBean>()

    class ReasonViewHolder(binding: UnregisterItemLogoffReasonBinding) : RecyclerView.ViewHolder(binding.root) {
        val mBinding = binding
    }

    interface ReasonListener {
        fun onReasonSelected(position: Int)
        fun onReasonTextChanged(text: String)
    }

    var listener: ReasonListener? = null

    fun setReasonListener(listener: ReasonListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    /**
     * Every replacement redraws all rows, which is what refreshes the icons after a selection
     * change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<LogoffReasonBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val binding = UnregisterItemLogoffReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val adapter = this

        val data = items[position]

        holder.mBinding.tvReason.text = data.description ?: ""
        // The previous watcher is kept in the tag so a rebound holder does not keep stale listeners
        if (holder.mBinding.etReason.tag is TextWatcher) {
            holder.mBinding.etReason.removeTextChangedListener(holder.mBinding.etReason.tag as TextWatcher)
        }

        // Rows that are not selected always hide the text box, whatever their description.
        if (data.isSelect) {
            holder.mBinding.ivSelect.setBackgroundResource(R.mipmap.unregister_ic_selected)
            val description = data.description ?: ""
            // The phrase match is a substring test on the description, with a null description
            // treated as empty, which never matches.
            if (description.contains("遇到困难") || description.contains("其他")) {
                holder.mBinding.clReason.visibility = View.VISIBLE
            } else {
                holder.mBinding.clReason.visibility = View.GONE
            }
        } else {
            holder.mBinding.ivSelect.setBackgroundResource(R.mipmap.unregister_ic_unselected)
            holder.mBinding.clReason.visibility = View.GONE
        }

        // The position is captured at bind time, and a selected row ignores taps so re-choosing it
        // fires nothing.
        holder.mBinding.tvReason.setOnClickListener {
            if (!data.isSelect) {
                adapter.listener?.onReasonSelected(position)
            }
        }
        holder.mBinding.ivSelect.setOnClickListener {
            if (!data.isSelect) {
                adapter.listener?.onReasonSelected(position)
            }
        }
        // A fresh watcher is made on each bind because it closes over this holder and this bind's
        // state.
        val observer = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The counter shows the raw character count, so pasting 101 characters shows 101
                // and switches it to the second colour; exactly 100 keeps the normal colour.
                holder.mBinding.tvCount.text = (p0?.length ?: 0).toString()
                if (p0?.length ?: 0 > 100) {
                    holder.mBinding.tvCount.setTextColor(Color.parseColor("#F43849"))
                } else {
                    holder.mBinding.tvCount.setTextColor(Color.parseColor("#999999"))
                }
                adapter.listener?.onReasonTextChanged(p0?.toString() ?: "")
            }
        }
        holder.mBinding.etReason.addTextChangedListener(observer)
        // Stored in the tag so the next bind of this holder can find and remove it before adding
        // its own.
        holder.mBinding.etReason.tag = observer
    }
}
