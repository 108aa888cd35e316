/*
 * A one-row RecyclerView adapter whose row is an empty spacer: setBottomPadding stores a value and
 * asks for position 0 to be rebound, and onBindViewHolder applies it as the row's bottom padding.
 */
package valnetor.android.main.home.simplify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.databinding.MainItemBottomPaddingBinding

class BottomPaddingAdapter : RecyclerView.Adapter<BottomPaddingAdapter.BottomPaddingViewHolder>() {
    private var padding = 0

    /**
     * The value goes straight to updatePadding, so it is in pixels; notifyItemChanged(0) targets
     * the only row, and the new padding shows once it is rebound.
     */
    fun setBottomPadding(padding: Int) {
        this.padding = padding
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomPaddingViewHolder {
        return BottomPaddingViewHolder(
            MainItemBottomPaddingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: BottomPaddingViewHolder, position: Int) {
        val itemView = holder.itemView
        // Only the bottom edge changes; the other paddings from the inflated layout stay as they
        // are.
        itemView.updatePadding(bottom = padding)
    }

    class BottomPaddingViewHolder(val binding: MainItemBottomPaddingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
