/*
 * Enlarges and restyles a TabLayout tab's text when the tab is selected and restores it when
 * unselected, by rewriting the tab text as a SpannableString. Each tab's view stores its current
 * size span, style span and size animator as view tags, so the listener keeps no per-tab state and
 * can serve any number of tabs. With a positive duration, a per-tab ValueAnimator moves the
 * RelativeSizeSpan from its current factor to the target and replaces the span on every frame.
 * Otherwise the target span is set at once.
 */
package com.lanrelio.libs.android.support.ui.widget

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.tabs.TabLayout
import valnetor.android.widget.tablayout.R
import kotlin.jvm.JvmOverloads

class TabTextStyleListener(
    zoom: Float, style: Int, private val duration: Int = 0
) : TabLayout.OnTabSelectedListener {

    /**
     * Uses Typeface.NORMAL as the style, so selection changes only the text size.
     */
    @JvmOverloads
    constructor(zoom: Float, duration: Int = 0) : this(zoom, Typeface.NORMAL, duration)

    /**
     * Tag ids under which each tab view keeps its current span or animator.
     */
    private val sizeSpanTagKey = R.id.support_ui_tag_key_tab_layout_tab_text_size_span
    private val animatorTagKey = R.id.support_ui_tag_key_tab_layout_tab_text_size_animator
    private val styleSpanTagKey = R.id.support_ui_tag_key_tab_layout_tab_text_style_span
    private val normalScale = 1f
    private val zoomScale = zoom
    private val style = style

    private fun onZoomUpdate(tab: TabLayout.Tab, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        val span = RelativeSizeSpan(scale)
        setTabSpan(tab, sizeSpanTagKey, span)
    }

    private fun onNormalUpdate(tab: TabLayout.Tab, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        val span = RelativeSizeSpan(scale)
        setTabSpan(tab, sizeSpanTagKey, span)
    }

    /**
     * Creates the animator on first use, once per tab view, and caches it in a view tag so later
     * selections reuse and cancel the same instance. duration is in milliseconds.
     */
    private fun getSizeAnimator(tab: TabLayout.Tab): ValueAnimator {
        var animator = tab.view.getTag(animatorTagKey)
        if (animator !is ValueAnimator) {
            animator = ValueAnimator.ofFloat(0f).apply {
                duration = this@TabTextStyleListener.duration.toLong()
                interpolator = FastOutSlowInInterpolator()
            }
            tab.view.setTag(animatorTagKey, animator)
        }

        return animator
    }

    /**
     * When no span is stored yet, installs a 1.0 span so the first animation starts from normal
     * size. Example: zoom 1.2 on a fresh tab animates from 1.0 to 1.2.
     */
    private fun getSizeSpan(tab: TabLayout.Tab): RelativeSizeSpan {
        var span = tab.view.getTag(sizeSpanTagKey)
        if (span !is RelativeSizeSpan) {
            span = RelativeSizeSpan(1.0f)
            setTabSpan(tab, sizeSpanTagKey, span)
        }
        return span
    }

    /**
     * Replaces the span stored under key. The previous span kept in the view tag is removed from
     * the text first, so at most one span per key stays on it. The new span, if any, then covers
     * the whole text and becomes the tag. A null span just clears that key, and a tab without text
     * gets an empty string.
     */
    private fun setTabSpan(tab: TabLayout.Tab, key: Int, span: Any?) {
        var text = tab.text?.let { SpannableString.valueOf(it) }
        if (text == null) {
            text = SpannableString("")
        }

        text.removeSpan(tab.view.getTag(key))
        if (span != null) {
            text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tab.view.setTag(key, span)
        tab.setText(text)
    }

    /** 重新应用放大字号与选中样式。*/
    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabSelected(tab)
    }

    /** 恢复默认字号并移除样式。*/
    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabSpan(tab, styleSpanTagKey, null)

        if (duration <= 0) {
            setTabSpan(tab, sizeSpanTagKey, RelativeSizeSpan(normalScale))
            return
        }

        val sizeSpan = getSizeSpan(tab)
        val animator = getSizeAnimator(tab)
        // Cancelling first and starting from the current span's factor lets an interrupted
        // animation turn back from where it stopped. Example: if selection had reached 1.1 of 1.2,
        // unselecting animates from 1.1 back to 1.0.
        animator.cancel()
        animator.setFloatValues(sizeSpan.sizeChange, normalScale)
        // Listeners are cleared so only the update for this direction runs on the shared animator.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.addUpdateListener { onNormalUpdate(tab, it) }
        animator.start()
    }

    /** 应用放大字号与选中样式。*/
    override fun onTabSelected(tab: TabLayout.Tab) {
        setTabSpan(tab, styleSpanTagKey, StyleSpan(style))

        if (duration <= 0) {
            setTabSpan(tab, sizeSpanTagKey, RelativeSizeSpan(zoomScale))
            return
        }

        val sizeSpan = getSizeSpan(tab)
        val animator = getSizeAnimator(tab)
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.setFloatValues(sizeSpan.sizeChange, zoomScale)
        animator.addUpdateListener { onZoomUpdate(tab, it) }
        animator.start()
    }
}
