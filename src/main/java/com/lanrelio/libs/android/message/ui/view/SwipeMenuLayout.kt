package com.lanrelio.libs.android.message.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/**
 * A list row whose menu (the views after the first in its single horizontal child) slides in
 * from the end when the row is swiped; the first view always fills the row's width.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    private val row: ViewGroup? get() = getChildAt(0) as? ViewGroup

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        row?.getChildAt(0)?.layoutParams?.let { if (it.width != width) it.width = width }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            val menuWidth = (row?.width ?: width) - width
            smoothScrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
        }
        return handled
    }

    /** Slides the menu out again. */
    fun close() = smoothScrollTo(0, 0)
}
