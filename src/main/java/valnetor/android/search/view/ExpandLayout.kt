package valnetor.android.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alipay.deviceid.module.support.SearchExpandBinding
import valnetor.android.search.R

/**
 * A text that shows [foldLines] lines while folded, with a toggle to open and fold it again when
 * the whole text is longer.
 */
class ExpandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface ExpandListener {
        fun onExpand()
        fun onCollapse()
    }

    private val binding = SearchExpandBinding.inflate(LayoutInflater.from(context), this, true)
    private var expanded = false
    private var listener: ExpandListener? = null
    private val foldLines = 3

    init {
        binding.expandLayout.setOnClickListener {
            if (expanded) collapse() else expand()
            if (expanded) listener?.onExpand() else listener?.onCollapse()
        }
    }

    fun setContent(text: String, listener: ExpandListener) {
        this.listener = listener
        binding.contentText.text = text
        binding.helperText.text = text
        // The helper lays the whole text out; the toggle shows only when it needs more lines.
        binding.helperText.post {
            val lines = binding.helperText.lineCount
            binding.expandLayout.visibility = if (lines > foldLines) View.VISIBLE else View.GONE
        }
    }

    fun expand() {
        expanded = true
        binding.contentText.maxLines = Int.MAX_VALUE
        binding.expandText.setText(R.string.search_collapse)
    }

    fun collapse() {
        expanded = false
        binding.contentText.maxLines = foldLines
        binding.expandText.setText(R.string.search_expand)
    }
}
