package valnetor.android.search.view.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lays its items out in rows that wrap. Folded, it shows at most [setFoldLines] rows and ends the
 * last one with an opener; tapping it unfolds the layout and tells the fold listener.
 */
class FoldFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private var adapter: FlowAdapter<*>? = null
    private var equally = false
    private var foldLines = 2
    private var fold = false
    private var onFoldListener: (() -> Unit)? = null
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private val opener = TextView(context).apply {
        text = "⌄"
        setTextColor(0xFF666666.toInt())
        setPadding(spacing, 0, spacing, 0)
        setOnClickListener {
            setFold(false)
            onFoldListener?.invoke()
        }
    }

    /** The last item when the list is in use; the caller marks the newest item with it. */
    var selectedIndex = -1

    fun setEqually(equally: Boolean) {
        this.equally = equally
        requestLayout()
    }

    fun setFoldLines(lines: Int) {
        foldLines = lines
        requestLayout()
    }

    fun setFold(fold: Boolean) {
        this.fold = fold
        requestLayout()
    }

    fun setOnFoldListener(listener: () -> Unit) {
        onFoldListener = listener
    }

    fun <T> setAdapter(adapter: FlowAdapter<T>) {
        this.adapter = adapter
        adapter.onChanged = { fill(adapter) }
        fill(adapter)
    }

    private fun <T> fill(adapter: FlowAdapter<T>) {
        removeAllViews()
        for (i in 0 until adapter.getCount()) {
            val item = adapter.getItem(i)
            val view = adapter.createView(this, item, i)
            adapter.bindView(view, item, i)
            addView(view)
        }
        addView(opener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val childSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        for (i in 0 until childCount) getChildAt(i).measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val height = arrange(width, false)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        arrange(r - l - paddingLeft - paddingRight, true)
    }

    /** Places the items row by row (when [place]) and answers the height they take. */
    private fun arrange(width: Int, place: Boolean): Int {
        val items = (0 until childCount).map { getChildAt(it) }.filter { it !== opener }
        val rows = mutableListOf(mutableListOf<View>())
        var x = 0
        for (child in items) {
            if (x > 0 && x + child.measuredWidth > width) {
                rows.add(mutableListOf())
                x = 0
            }
            rows.last().add(child)
            x += child.measuredWidth + spacing
        }
        val folded = fold && rows.size > foldLines
        val shown = (if (folded) rows.subList(0, foldLines) else rows).filter { it.isNotEmpty() }
        if (folded) {
            // The opener takes the end of the last row shown; items that don't fit beside it hide.
            val last = shown.last()
            while (last.size > 1 && last.sumOf { it.measuredWidth + spacing } + opener.measuredWidth > width) last.removeAt(last.size - 1)
            last.add(opener)
        }
        val visible = shown.flatten().toSet()
        var y = 0
        for (row in shown) {
            val rowHeight = row.maxOf { it.measuredHeight }
            val extra = if (equally && row.size > 0) (width - row.sumOf { it.measuredWidth + spacing } + spacing) / row.size else 0
            var left = 0
            for (child in row) {
                val w = child.measuredWidth + maxOf(0, extra)
                if (place) child.layout(paddingLeft + left, paddingTop + y, paddingLeft + left + w, paddingTop + y + child.measuredHeight)
                left += w + spacing
            }
            y += rowHeight + spacing
        }
        if (place) for (i in 0 until childCount) getChildAt(i).visibility = if (getChildAt(i) in visible) View.VISIBLE else View.INVISIBLE
        return maxOf(0, y - spacing)
    }
}
