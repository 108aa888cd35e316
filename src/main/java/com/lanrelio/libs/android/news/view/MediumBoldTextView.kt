/*
 * Draws text with a thicker stroke by changing the shared paint before each super.onDraw call.
 */
package com.lanrelio.libs.android.news.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 加粗 TextView。
 *
 * 通过在 onDraw 中将笔刷样式设为 FILL_AND_STROKE 实现"视觉加粗"效果，
 * 无需引入额外字体资源。
 */
class MediumBoldTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        // 通过描边强化笔画宽度，实现视觉加粗效果
        val textPaint = paint
        // Stroke width is in pixels, so the added thickness does not scale with screen density. It
        // must be set before super.onDraw, because that call is what draws the text with this
        // paint.
        textPaint.strokeWidth = 1f
        textPaint.style = Paint.Style.FILL_AND_STROKE
        super.onDraw(canvas)
    }
}
