/*
 * Footer shown while pulling up to load more, driven by the swipe layout's trigger callbacks. Each
 * callback picks a prompt text, an arrow rotation and whether the arrow or the progress bar shows.
 * updateStatus posts these values so applyStatus changes the child views later, from the view's
 * message queue. onMove compares the drag distance with the footer's full height to switch between
 * the keep-pulling and release prompts, and released remembers which side the drag was last on.
 */
package com.lanrelio.libs.android.affairs.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.aspsine.swipetoloadlayout.SwipeTrigger
import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger
import com.lanrelio.libs.android.affairs.R

class DefaultLoadMoreFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SwipeLoadMoreTrigger, SwipeTrigger {

    companion object {
        private const val TAG = "DefaultLoadMoreFooterView"
    }

    private val progressBar : ProgressBar
    private val arrowView: ImageView
    private val refreshText: TextView

    /**
     * True once the last drag reached the trigger offset; onMove uses it to update only when the
     * side changes.
     */
    private var released: Boolean = false

    // Height of this view including its vertical margins
    private val refreshTriggerOffset: Int
        get() = run {
            // The cast needs margin layout params; for example, height 100 with 10 top and 10
            // bottom margins gives 120.
            val params = this@DefaultLoadMoreFooterView.layoutParams as MarginLayoutParams
            measuredHeight + params.topMargin + params.bottomMargin
        }

    init {
        // Inflated without attaching, so addView below adds it exactly once; the !! lookups throw
        // if an id is missing.
        val layout = LayoutInflater.from(context).inflate(R.layout.lib_affairs_default_load_more_footer, parent as? ViewGroup, false)

        progressBar = layout.findViewById<ProgressBar>(R.id.progress_refresh)!!
        arrowView = layout.findViewById<ImageView>(R.id.iv_dragging_arrow)!!
        refreshText = layout.findViewById<TextView>(R.id.tv_refresh_text)!!

        addView(layout)
    }

    private fun updateStatus(text: CharSequence, rotateArrow: Boolean, showArrow: Boolean, showProgress: Boolean) {
        // Posting keeps changes in call order and applies them from the view's message queue
        // rather than inside the callback.
        post { applyStatus(text, rotateArrow, showArrow, showProgress) }
    }

    private fun applyStatus(text: CharSequence, rotateArrow: Boolean, showArrow: Boolean, showProgress: Boolean) {
        refreshText.text = text
        arrowView.rotation = if (rotateArrow) 180f else 0f
        arrowView.visibility = if (showArrow) View.VISIBLE else View.GONE
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onRelease() {
    }

    override fun onLoadMore() {
        updateStatus("正在加载，请稍候……", rotateArrow = false, showArrow = false, showProgress = true)
    }

    override fun onPrepare() {
        updateStatus("继续上拉以加载", rotateArrow = false, showArrow = true, showProgress = false)
    }

    override fun onMove(offset: Int, silent: Boolean, isAnimating: Boolean) {
        // abs lets a negative pull offset count: with a trigger offset of 120, -130 gives killed
        // true and -80 gives false.
        val killed = Math.abs(offset) >= refreshTriggerOffset
        if (released == killed) {
            return
        } else {
            // Recorded even when silent, so a silent crossing produces no update until the side
            // flips back.
            released = killed
        }

        if (silent) {
            return
        }

        updateStatus(
            if (killed) "放开后加载" else "继续上拉以加载",
            rotateArrow = killed,
            showArrow = true,
            showProgress = false
        )
    }

    override fun onReset() {
        updateStatus("", rotateArrow = false, showArrow = false, showProgress = false)
    }

    override fun onComplete() {
        updateStatus("加载完成", rotateArrow = false, showArrow = false, showProgress = false)
    }
}
