/*
 * Wraps text in a SpannableString and lets callers style parts of it through a fluent chain. A
 * selection call (markFirst, markLast, markAll, between, range or setRanges) replaces the shared
 * ranges list. Each styling call then sets one span for every stored range, so selection must come
 * before styling, and a selection stays in force until the next one. At the start the single range
 * covers the whole text. clickable also sets up the given TextView so that its click span can
 * respond.
 */
package com.lanrelio.libs.android.affairs.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.jvm.functions.Function0

class HighlightTextBuilder(private val context: Context, text: CharSequence) : SpannableString(text) {
    /**
     * bullet() falls back to this colour when no resource id is given; nothing in this class
     * assigns it, so the fallback stays 0.
     */
    private var defaultColor = 0

    @PublishedApi
    internal val spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // 连接时不包含新输入的文字

    /**
     * 当前的范围
     */
    @PublishedApi
    internal val ranges: MutableList<Pair<Int, Int>> = mutableListOf<Pair<Int, Int>>(Pair(0, text.length))

    /**
     * Worked example: for "a[xyz]b" with "[" and "]", start = 1 + 1 + 1 = 3 and end = 5 - 1 = 4,
     * so only "y" is covered.
     */
    fun between(startText: String, endText: String): HighlightTextBuilder {
        ranges.clear()
        val text = this.toString()
        // 范围不包含起止文本内侧相邻的各一个字符
        val range = Pair(text.indexOf(startText) + startText.length + 1, text.lastIndexOf(endText) - 1)
        ranges.add(range)
        return this@HighlightTextBuilder
    }

    fun bold() = applyStyle(Typeface.BOLD)

    fun boldItalic() = applyStyle(Typeface.BOLD_ITALIC)

    /**
     * BulletSpan is a paragraph style, so it goes through applyRawSpan rather than being wrapped
     * as a CharacterStyle.
     */
    fun bullet(gapWidth: Int, @ColorRes color: Int?): HighlightTextBuilder =
        applyRawSpan(BulletSpan(gapWidth, color?.let { ContextCompat.getColor(context, it) } ?: defaultColor))

    /**
     * Each search restarts one index past the previous hit, so overlapping matches are all found:
     * "aaa" with "aa" gives [0, 1].
     */
    fun indicesOf(src: String, target: String): MutableList<Int> {
        val result = mutableListOf<Int>()
        var fromIndex = src.indexOf(target)
        while (fromIndex >= 0) {
            result += fromIndex
            fromIndex = src.indexOf(target, fromIndex + 1)
        }
        return result
    }

    /**
     * Passing true makes the size count in dp instead of pixels.
     */
    fun absoluteSize(size: Int) = applySpan(AbsoluteSizeSpan(size, true))

    /**
     * 应用样式
     */
    private fun applyStyle(style: Int) = apply { ranges.forEach { setSpan(StyleSpan(style), it.first, it.second, spanFlags) } }

    /**
     * 应用样式
     * @param span
     */
    fun applySpan(span: CharacterStyle) = apply { ranges.forEach { setSpan(CharacterStyle.wrap(span), it.first, it.second, spanFlags) } }

    /**
     * 应用样式
     * @param span
     */
    fun applyRawSpan(span: Any) = apply { ranges.forEach { setSpan(span, it.first, it.second, spanFlags) } }

    /**
     * 前景色
     */
    fun foregroundColor(@ColorRes color: Int) = applySpan(ForegroundColorSpan(ContextCompat.getColor(context, color)))

    fun italic() = applyStyle(Typeface.ITALIC)

    /**
     * 选中指定目标的所有匹配项
     * @param target 可为某段连续文本
     */
    fun markAll(target: String) = apply {
        ranges.clear()
        // Each match becomes an end-exclusive pair, and overlapping matches produce overlapping
        // ranges.
        indicesOf(toString(), target).forEach { ranges.add(Pair(it, it + target.length)) }
    }

    /**
     * 选中指定目标的第一个匹配项
     * @param target 可为某段连续文本
     */
    fun markFirst(target: String) = apply {
        ranges.clear()
        val itemRange = this.toString().indexOf(target)
        val newRange = Pair(itemRange, itemRange + target.length)
        ranges.add(newRange)
    }

    /**
     * 选中指定目标的最后一项匹配项
     * @param target 可为某段连续文本
     */
    fun markLast(target: String) = apply {
        ranges.clear()
        // The rightmost occurrence wins: "abab" with "ab" gives (2, 4).
        val itemRange = this.toString().lastIndexOf(target)
        val newRange = Pair(itemRange, itemRange + target.length)
        ranges.add(newRange)
    }

    fun normal() = applyStyle(Typeface.NORMAL)

    fun clickable(textView: TextView, onTextClickListener: Function0<Unit>) = apply {
        // The listener is wrapped in a ClickableTextSpan on every current range.
        applyRawSpan(ClickableTextSpan(onTextClickListener)) // 设置点击事件
        textView.highlightColor = Color.TRANSPARENT // 设置点击时背景色为透明色
        textView.movementMethod = LinkMovementMethod.getInstance() // 开始响应点击事件
    }

    fun range(start: Int, end: Int) = apply {
        // Worked example: range(2, 4) stores (2, 5), which covers indices 2 through 4.
        ranges.clear()
        // end 为包含在内的结束位置
        ranges.add(Pair(start, end + 1))
    }

    /**
     * The pairs are copied into this builder's own list without checks. first is used as the start
     * and second as the exclusive end.
     */
    fun setRanges(ranges: List<Pair<Int, Int>>) = apply {
        // The list given here replaces the current selection; it is not merged with it.
        this.ranges.clear()
        this.ranges.addAll(ranges)
    }

    /**
     * Turns a Kotlin function into a ClickableSpan. By default ClickableSpan draws its text in the
     * link colour with an underline.
     */
    class ClickableTextSpan(private val listener: Function0<Unit>) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.invoke()
        }
    }

    /**
     * The Int is converted to a float, so only whole multiples can be given; 2 doubles the size.
     */
    fun relativeSize(proportion: Int) = applySpan(RelativeSizeSpan(proportion.toFloat()))

    /**
     * applySpan passes each span through CharacterStyle.wrap, which gives every range its own
     * wrapper, so one span object can style several ranges.
     */
    fun strikethrough() = applySpan(StrikethroughSpan())

    fun subscript() = applySpan(SubscriptSpan())

    /**
     * font is a font family name such as "monospace".
     */
    fun typeface(font: String) = applySpan(TypefaceSpan(font))

    fun underline() = applySpan(UnderlineSpan())

    fun superscript() = applySpan(SuperscriptSpan())

}
