/*
 * Supplies ViewOutlineProviders that copy the view's background outline and then lower its alpha.
 * Android uses outline alpha for shadows, so these give fainter shadows.
 */
package com.lanrelio.libs.android.serviceconverge.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.FloatRange

object AlphaOutlines {

    private const val defaultAlpha = 0.4f

    /**
     *
     *
     * 默认透明度的轮廓样式
     *
     */
    @JvmField
    val defaultOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Copies the background outline first, then replaces its alpha with a fixed 0.4
            // instead of scaling it.
            BACKGROUND.getOutline(view, outline)
            outline.alpha = defaultAlpha
        }
    }

    /**
     *
     *
     * 生成一定透明度的轮廓样式
     *
     * @param alpha in [0, 1]
     */
    fun createOutlineProvider(@FloatRange(from = 0.0, to = 1.0) alpha: Float): ViewOutlineProvider =
        when {
            // Full opacity needs no scaling, so the stock BACKGROUND provider is reused. Values
            // below 0 still reach AlphaOutlineProvider, which clamps them to 0.
            alpha >= 1f -> ViewOutlineProvider.BACKGROUND
            else -> AlphaOutlineProvider(alpha)
        }
}

/**
 *
 *
 * 控制轮廓透明度
 *
 */
private class AlphaOutlineProvider(alpha: Float) : ViewOutlineProvider() {
    private val alpha = alpha.coerceIn(0f, 1f)
    override fun getOutline(view: View, outline: Outline) {
        BACKGROUND.getOutline(view, outline)
        // Scales rather than replaces the alpha: a background outline alpha of 0.8 with alpha 0.5
        // gives 0.4.
        outline.alpha = outline.alpha * alpha
    }
}
