/*
 * Attaches a layout-change callback that fires only for its target view and can remove itself
 * after the first call. All ViewLayoutListener instances compare equal. Because of that, attaching
 * first removes a listener left by an earlier attach. detachLayoutListener uses the same equality,
 * removing with the NoOpLayoutListener key instead of the returned object.
 */
package com.lanrelio.libs.android.serviceconverge.utils

import android.view.View
import kotlin.jvm.JvmStatic

abstract class ViewLayoutListener private constructor() : View.OnLayoutChangeListener {

    companion object {

        /**
         * @description        绑定视图布局监听
         * @param oneShot      是否只执行一次
         * @param block        布局回调
         */
        @JvmStatic
        fun <T : View> attachLayoutListener(
            targetView: T,
            oneShot: Boolean,
            block: (T) -> Unit,
        ): View.OnLayoutChangeListener {
            val layoutChangeListener = OneShotLayoutListener<T>(targetView, oneShot, block)

            // 防止意外残留
            targetView.removeOnLayoutChangeListener(layoutChangeListener)
            targetView.addOnLayoutChangeListener(layoutChangeListener)

            return layoutChangeListener
        }

        /**
         * @description 解绑视图布局监听
         */
        @JvmStatic
        fun detachLayoutListener(targetView: View) = targetView.removeOnLayoutChangeListener(NoOpLayoutListener)
    }

    /**
     * Does nothing on layout; it exists only as an equal key for removal.
     */
    private object NoOpLayoutListener : ViewLayoutListener()

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
    }

    // 所有实例彼此相等，因此任一实例都可用于移除已注册的监听
    override fun equals(other: Any?) = other is ViewLayoutListener

    /**
     * Every instance shares one hash code, which keeps hashing consistent with the all-equal
     * equals.
     */
    override fun hashCode() = ViewLayoutListener::class.hashCode()

    private class OneShotLayoutListener<T : View>(
        private val targetView: T,
        private val oneShot: Boolean,
        private val onLayout: (T) -> Unit,
    ) : ViewLayoutListener() {

        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            when {
                // Callbacks that report any other view are ignored.
                v === targetView -> {
                    // Removal happens before the block runs, so a one-shot listener is gone even
                    // if the block throws.
                    if (oneShot) v.removeOnLayoutChangeListener(this)
                    onLayout(targetView)
                }

                else -> {}
            }
        }
    }
}
