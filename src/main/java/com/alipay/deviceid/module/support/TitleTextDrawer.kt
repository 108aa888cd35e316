package com.alipay.deviceid.module.support

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/**
 * One line of text that a view draws itself (the title, subtitle and action text of the style
 * title view): its text, size, colour and typeface, and its metrics once measured with a paint.
 * The update methods answer whether anything changed.
 */
class TitleTextDrawer(private val typeface: Typeface) {

    private var text: CharSequence = ""
    private var size = 0
    private var color = Color.BLACK

    var ascent = 0f
        private set
    var descent = 0f
        private set
    var leading = 0f
        private set
    private var width = 0f

    fun text(): CharSequence = text

    fun isEmpty() = text.isEmpty()

    fun isNotEmpty() = text.isNotEmpty()

    fun updateText(value: CharSequence?): Boolean {
        val newText = value ?: ""
        if (newText.toString() == text.toString()) return false
        text = newText
        return true
    }

    fun updateSize(value: Int): Boolean {
        if (value == size) return false
        size = value
        return true
    }

    fun updateColor(value: Int): Boolean {
        if (value == color) return false
        color = value
        return true
    }

    /** Sets the paint to this text's typeface, size and colour. */
    fun applyTo(paint: Paint) {
        paint.typeface = typeface
        paint.textSize = size.toFloat()
        paint.color = color
    }

    /** Reads the font metrics and the text width with this text's settings. */
    fun measure(paint: Paint) {
        applyTo(paint)
        val metrics = paint.fontMetrics
        ascent = metrics.ascent
        descent = metrics.descent
        leading = metrics.leading
        width = if (text.isEmpty()) 0f else paint.measureText(text, 0, text.length)
    }

    fun width() = width

    fun height() = descent - ascent
}
