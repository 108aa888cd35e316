/*
 * Layout that lets its owner handle the back key through a callback before normal key dispatch.
 */
package com.lanrelio.libs.android.webcontainer.webapp.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout

internal class FloatingListView : ConstraintLayout {
    /**
     * Return true to consume the back key. The default consumes nothing.
     */
    var onBackPressed: (() -> Boolean) = { false }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event.action
        // Only the key release is checked, so the press still goes through normal dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_UP && onBackPressed()) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
