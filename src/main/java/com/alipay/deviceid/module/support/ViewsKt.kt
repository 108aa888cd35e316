/*
 * Setting isVisible to false uses GONE rather than INVISIBLE, so a hidden view takes no layout
 * space.
 */
package com.alipay.deviceid.module.support

import android.view.View

var View.isVisible: Boolean
    get() = isVisibleImpl()
    set(value) = setVisibleImpl(value)

private fun View.isVisibleImpl() = visibility == View.VISIBLE

private fun View.setVisibleImpl(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}
