/*
 * Passes the window's top system inset to a child WebContainerView as a JavaScript CustomEvent,
 * and gives its own children only the left, right and bottom insets. onApplyWindowInsets feeds
 * setSystemWindowInsetTop, which sends the event only when a web view child exists and
 * fullscreenWindowEnabled is non-null. requestApplyInsets marks a resend as pending, so the event
 * goes out again even when the inset is unchanged. The flag decides whether the event reports the
 * real top inset or zero, and whether fitsSystemWindows is on.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import valnetor.android.webcontainer.WebContainerView

class InsetsWebFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    private var systemWindowInsetTop = 0
    private var webContainerView: WebContainerView? = null

    private var fullscreenWindowEnabled: Boolean? = null

    /**
     * Starts true so the first inset pass always dispatches; it is cleared only after a script has
     * actually been sent.
     */
    private var insetsPending: Boolean = true

    init {
        // This call goes through the override below, so while the flag is still null it turns
        // fitsSystemWindows off.
        setFitsSystemWindows(true)
    }

    private val tempRect = Rect()

    private fun setSystemWindowInsetTop(top: Int) {
        if (systemWindowInsetTop == top && !insetsPending) return
        systemWindowInsetTop = top
        dispatchInsetsToWebView()
    }

    private fun dispatchInsetsToWebView() {
        val wv = webContainerView ?: return
        // While the flag is null no script is sent and insetsPending stays true, so the next inset
        // pass tries again.
        val enabled = fullscreenWindowEnabled ?: return
        val metrics = resources.displayMetrics
        val top = if (enabled) systemWindowInsetTop else 0
        val js =
            "window.dispatchEvent(new CustomEvent('eshimin.onApplyWindowInsets', {detail: {displayMetrics: {widthPixels: ${metrics.widthPixels},heightPixels: ${metrics.heightPixels}},statusBars: {top: $top}}}));"
        wv.evaluateJavascript(js, null)
        insetsPending = false
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        setSystemWindowInsetTop(insets.getSystemWindowInsetTop())
        // Children get a zeroed top, e.g. insets (0,80,0,40) become (0,0,0,40), because the page
        // receives the top inset through the event instead.
        tempRect.set(
            insets.systemWindowInsetLeft,
            0,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(tempRect))
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is WebContainerView) webContainerView = child
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == webContainerView) webContainerView = null
    }

    override fun requestApplyInsets() {
        insetsPending = true
        super.requestApplyInsets()
    }

    /** Sets fullscreenWindowEnabled. */
    fun setFullscreenWindowEnabled(enabled: Boolean?) {
        // When fullscreen is cleared, send a zero top inset to the web view right away.
        if (systemWindowInsetTop != 0 &&
            fullscreenWindowEnabled == true &&
            enabled == null
        ) {
            // Set to false first so this dispatch reports a top of 0; once the flag becomes null,
            // dispatch would return early.
            fullscreenWindowEnabled = false
            dispatchInsetsToWebView()
        }
        fullscreenWindowEnabled = enabled
        setFitsSystemWindows(true)
        requestApplyInsets()
    }

    /** Gets fullscreenWindowEnabled. */
    fun getFullscreenWindowEnabled(): Boolean? = fullscreenWindowEnabled

    /** Fits system windows only while fullscreenWindowEnabled is set, ignoring [flag]. */
    @Deprecated(
        message = "Use isFullscreenWindowEnabled instead."
    )
    override fun setFitsSystemWindows(flag: Boolean) {
        super.setFitsSystemWindows(fullscreenWindowEnabled != null)
    }
}
