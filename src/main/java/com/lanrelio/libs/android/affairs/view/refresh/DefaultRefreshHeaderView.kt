/*
 * Header shown while pulling down to refresh, driven by the swipe layout's trigger callbacks. Each
 * callback chooses a prompt, an arrow rotation and whether the arrow or the progress bar shows.
 * updateStatus posts these values so applyStatus updates the child views later. onMove also
 * reports every offset to an optional listener, and onReset reports 0, so other code can follow
 * the drag.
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
import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger
import com.aspsine.swipetoloadlayout.SwipeTrigger
import com.lanrelio.libs.android.affairs.R

class DefaultRefreshHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SwipeRefreshTrigger, SwipeTrigger {

    private val progressBar : ProgressBar
    private val arrowView: ImageView
    private val refreshText: TextView

    // Height of this view including its vertical margins
    private val refreshTriggerOffset: Int
        get() = run {
            // Needs margin layout params; height 80 plus margins of 5 and 5 gives a trigger offset
            // of 90.
            val params = this@DefaultRefreshHeaderView.layoutParams as MarginLayoutParams
            measuredHeight + params.topMargin + params.bottomMargin
        }

    private var moveListener: ((Int) -> Unit)? = null

    init {
        // Inflated with attachToRoot false, so addView then adds it once as the only child.
        val layout = LayoutInflater.from(context).inflate(R.layout.lib_affairs_default_refresh_header, parent as? ViewGroup, false)

        progressBar = layout.findViewById<ProgressBar>(R.id.progress_refresh)!!
        arrowView = layout.findViewById<ImageView>(R.id.iv_dragging_arrow)!!
        refreshText = layout.findViewById<TextView>(R.id.tv_refresh_text)!!

        addView(layout)
    }

    private fun updateStatus(text: CharSequence, rotateArrow: Boolean, showArrow: Boolean, showProgress: Boolean) {
        // Posting defers the change to the view's message queue, where changes are applied in call
        // order.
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

    override fun onRefresh() {
        updateStatus("正在刷新，请稍候……", rotateArrow = false, showArrow = false, showProgress = true)
    }

    override fun onPrepare() {
        updateStatus("继续下拉以刷新", rotateArrow = false, showArrow = true, showProgress = false)
    }

    override fun onMove(offset: Int, silent: Boolean, isAnimating: Boolean) {
        // Unlike the footer, offset is not made absolute and there is no change check: with a
        // trigger of 90, offsets 95 and 100 both post the release prompt.
        val killed = offset >= refreshTriggerOffset

        if (!silent) {
            updateStatus(
                if (killed) "放开后刷新" else "继续下拉以刷新",
                rotateArrow = killed,
                showArrow = true,
                showProgress = false
            )
        }

        // Called even when silent, so the listener gets every offset the layout reports.
        moveListener?.invoke(offset)
    }

    override fun onReset() {
        updateStatus("", rotateArrow = false, showArrow = false, showProgress = false)

        // Reports 0 so the listener's last seen offset is zero after a reset.
        moveListener?.invoke(0)
    }

    override fun onComplete() {
        updateStatus("刷新完成", rotateArrow = false, showArrow = false, showProgress = false)
    }

    fun setOnMoveListener(listener: ((Int) -> Unit)?) {
        this.moveListener = listener
    }
}
