/*
 * Extends the ClassicsHeader refresh header so that, after its normal handling of each pull
 * movement, the current offset is passed to an optional listener. Other views can use this to
 * follow the header's drag.
 */
package com.lanrelio.libs.android.main.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

class DefaultRefreshHeader : ClassicsHeader {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var onMovingListener: ((offset: Int) -> Unit)? = null

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        // The header's own update runs before the listener sees the offset.
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight)
        onMovingListener?.invoke(offset)
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnMovingListener(listener: ((offset: Int) -> Unit)?) {
        onMovingListener = listener
    }
}
