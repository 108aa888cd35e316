/*
 * A one-row RecyclerView adapter for an empty spacer row: setTopPadding stores a value and rebinds
 * position 0, and onBindViewHolder applies it as that row's top padding.
 */
package valnetor.android.main.home.simplify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.main.databinding.MainItemTopPaddingBinding

class TopPaddingAdapter : RecyclerView.Adapter<TopPaddingAdapter.TopPaddingViewHolder>() {
    private var padding = 0

    fun setTopPadding(padding: Int) {
        // The value is in pixels, since it goes straight to updatePadding; notifyItemChanged(0)
        // hits the only row so the new padding shows on rebind.
        this.padding = padding
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPaddingViewHolder {
        return TopPaddingViewHolder(
            MainItemTopPaddingBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: TopPaddingViewHolder, position: Int) {
        val itemView = holder.itemView
        // Only the top edge is changed; the row's other paddings from its layout are kept.
        itemView.updatePadding(top = padding)
    }

    class TopPaddingViewHolder(val binding: MainItemTopPaddingBinding) :
        RecyclerView.ViewHolder(binding.root)
}
