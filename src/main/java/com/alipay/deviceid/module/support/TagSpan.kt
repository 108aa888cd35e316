/*
 * Draws a span's text as a tag. A copied paint carries the tag's own size and colour, the
 * background drawable is sized around the text plus padding, and the text is drawn inside it on
 * the line's baseline. The setters only store values, which take effect at the next measure or
 * draw.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * A news tag drawn inline before a title: its text in its own size and colour on a background
 * drawable, with padding around it (paddings in dp).
 */
class TagSpan(context: Context) : ReplacementSpan() {
    private val density = context.resources.displayMetrics.density
    private var verticalPadding = 0
    private var horizontalPadding = 0
    private var background: Drawable? = null
    private var textSize = 0
    private var textColor = 0

    /**
     * Example: 4dp at density 2.5 gives 10px.
     */
    fun setVerticalPadding(dp: Float) { verticalPadding = (dp * density).roundToInt() }

    fun setHorizontalPadding(dp: Float) { horizontalPadding = (dp * density).roundToInt() }

    fun setBackgroundDrawable(drawable: Drawable?) { background = drawable }

    fun setTextSize(px: Int) { textSize = px }

    fun setTextColor(color: Int) { textColor = color }

    /**
     * Works on a copy so the line's own paint keeps its size and colour; a textSize of 0 leaves
     * the line's size in place.
     */
    private fun tagPaint(paint: Paint) = Paint(paint).apply {
        if (textSize > 0) this.textSize = this@TagSpan.textSize.toFloat()
        color = textColor
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        tagPaint(paint).measureText(text, start, end).roundToInt() + horizontalPadding * 2 + horizontalPadding

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end).roundToInt() + horizontalPadding * 2
        val metrics = p.fontMetricsInt
        background?.apply {
            // The box runs from the ascent minus the vertical padding to the descent plus it, both
            // offset from baseline y.
            setBounds(x.roundToInt(), y + metrics.ascent - verticalPadding, x.roundToInt() + width, y + metrics.descent + verticalPadding)
            draw(canvas)
        }
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), p)
    }
}
