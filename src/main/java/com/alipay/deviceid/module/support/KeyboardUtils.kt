package com.alipay.deviceid.module.support

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * 显示软键盘，并聚焦到指定view
 * @param view 将要聚焦是view
 * @param flags 额外显示选项
 */
@JvmOverloads
fun showSoftInput(view: View, flags: Int = 0) {
    // Returns quietly when the context gives no InputMethodManager, so callers need no null check.
    val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) ?: return
    // If plain focus is refused, focus is retried through touch mode so the keyboard still has a
    // target view.
    view.requestFocus().also {
        if (!it) view.requestFocusFromTouch()
    }
    // Posted to the view's queue so the show request runs on a later pass, after the focus request
    // above.
    view.post { showSoftInputNow(imm, view, flags) }
}

/**
 * 显示软键盘，并聚焦到当前焦点view
 * @param window 窗口
 */
@JvmOverloads
fun showSoftInput(window: Window, flags: Int = 0) {
    // Does nothing when the window has no focused view.
    window.currentFocus?.let { showSoftInput(it, flags) }
}

/**
 * 显示软键盘，并聚焦到当前焦点view
 * @param dialog 窗口
 * @param flags 额外显示选项
 */
@JvmOverloads
fun showSoftInput(dialog: Dialog, flags: Int = 0) {
    dialog.window?.let { showSoftInput(it, flags) }
}

/**
 * 显示软键盘，并聚焦到当前焦点view
 * @param activity 活动
 * @param flags 额外显示选项
 */
@JvmOverloads
fun showSoftInput(activity: Activity, flags: Int = 0) {
    activity.window?.let { showSoftInput(it, flags) }
}

/**
 * 隐藏软键盘
 * @param view 任意view
 * @param flags 额外隐藏选项
 */
@JvmOverloads
fun hideSoftInput(view: View, flags: Int = 0) {
    val imm = ContextCompat.getSystemService(view.context, InputMethodManager::class.java) ?: return
    imm.hideSoftInputFromWindow(view.windowToken, flags)
}

/**
 * 隐藏软键盘
 * @param window 窗口
 * @param flags 额外隐藏选项
 */
@JvmOverloads
fun hideSoftInput(window: Window, flags: Int = 0) {
    // The decor view's token belongs to the whole window, so this hides the keyboard whichever
    // child holds focus.
    hideSoftInput(window.decorView, flags)
}

/**
 * 隐藏软键盘
 * @param dialog 窗口
 * @param flags 额外隐藏选项
 */
@JvmOverloads
fun hideSoftInput(dialog: Dialog, flags: Int = 0) {
    dialog.window?.let { hideSoftInput(it, flags) }
}

/**
 * 隐藏软键盘
 * @param activity 活动
 * @param flags 额外隐藏选项
 */
@JvmOverloads
fun hideSoftInput(activity: Activity, flags: Int = 0) {
    hideSoftInput(activity.window, flags)
}

private fun showSoftInputNow(
    imm: InputMethodManager,
    view: View,
    flags: Int,
) {
    imm.showSoftInput(view, flags)
}
