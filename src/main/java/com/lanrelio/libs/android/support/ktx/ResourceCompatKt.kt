/*
 * Deprecated resource helpers for Context, Resources and View. The color, color-state-list,
 * drawable and attribute functions each pass their receiver as the first argument to a top-level
 * function of the same base name. They return that function's result unchanged, including null.
 * The two withStyledAttributes functions obtain a TypedArray from the view's context, run the
 * caller's block on it and then recycle it.
 */
package com.lanrelio.libs.android.support.ktx

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import com.alipay.deviceid.module.support.getAttributeValue
import com.alipay.deviceid.module.support.getColorCompat
import com.alipay.deviceid.module.support.getColorStateListCompat
import com.alipay.deviceid.module.support.getDrawableCompat

/**
 * 获取主题资源属性值
 * @see valnetor.android.util.content.getAttributeValue
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getAttributeValue(attrId, resolveRefs)", "valnetor.android.util.content.getAttributeValue"))
public fun Context.getAttributeValue2(@AttrRes attrId: Int, resolveRefs: Boolean): TypedValue? {
    // attrId and resolveRefs are forwarded with no checks, and a null result reaches the caller as
    // is.
    return getAttributeValue(this, attrId, resolveRefs)
}

/**
 * 获取颜色值，兼容不同版本
 * @see valnetor.android.util.content.getColorCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getColorCompat(id)", "valnetor.android.util.content.getColorCompat"))
@ColorInt
public fun Context.getColorCompat3(@ColorRes id: Int): Int? {
    return getColorCompat(this, id)
}

/**
 * 获取颜色值，兼容不同版本
 * @see valnetor.android.util.content.getColorCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getColorCompat(id, theme)", "valnetor.android.util.content.getColorCompat"))
@ColorInt
public fun Resources.getColorCompat2(@ColorRes id: Int, theme: Resources.Theme? = null): Int? {
    // theme defaults to null and is passed through as given, while the Context overloads take no
    // theme at all.
    return getColorCompat(this, id, theme)
}

/**
 * 获取颜色选择器，兼容不同版本
 * @see valnetor.android.util.content.getColorStateListCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getColorStateListCompat(id)", "valnetor.android.util.content.getColorStateListCompat"))
public fun Context.getColorStateListCompat3(@ColorRes id: Int): ColorStateList? {
    return getColorStateListCompat(this, id)
}

/**
 * 获取颜色选择器，兼容不同版本
 * @see valnetor.android.util.content.getColorStateListCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getColorStateListCompat(id, theme)", "valnetor.android.util.content.getColorStateListCompat"))
public fun Resources.getColorStateListCompat2(@ColorRes id: Int, theme: Resources.Theme? = null): ColorStateList? {
    // Same forwarding as getColorCompat2, with the nullable theme passed through.
    return getColorStateListCompat(this, id, theme)
}

/**
 * 获取 Drawable，兼容不同版本
 * @see valnetor.android.util.content.getDrawableCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getDrawableCompat(id)", "valnetor.android.util.content.getDrawableCompat"))
public fun Context.getDrawableCompat3(@DrawableRes id: Int): Drawable? {
    return getDrawableCompat(this, id)
}

/**
 * 获取 Drawable，兼容不同版本
 * @see valnetor.android.util.content.getDrawableCompat
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("getDrawableCompat(id, theme)", "valnetor.android.util.content.getDrawableCompat"))
public fun Resources.getDrawableCompat2(@DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? {
    // Same forwarding pattern, so any null result comes straight from getDrawableCompat.
    return getDrawableCompat(this, id, theme)
}

/**
 * 获取样式值
 * @see valnetor.android.util.content.withStyledAttributes
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("withStyledAttributes(resId, attrs, block)", "valnetor.android.util.content.withStyledAttributes"))
public inline fun View.withStyledAttributes3(@StyleRes resId: Int, @StyleableRes attrs: IntArray, crossinline block: TypedArray.() -> Unit) {
    // Indices in the TypedArray follow positions in attrs, so inside block the value for attrs[0]
    // is read at index 0.
    val typedArray = context.obtainStyledAttributes(resId, attrs)
    // block is crossinline, so it cannot return non-locally and jump past the recycle call below.
    typedArray.block()
    // The array is recycled only after block finishes, and block must not keep a reference to it,
    // because a recycled TypedArray must not be read again.
    typedArray.recycle()
}

/**
 * 获取样式值
 * @see valnetor.android.util.content.withStyledAttributes
 */
@Deprecated("包名变更", replaceWith = ReplaceWith("withStyledAttributes(set, attrs, defStyleAttr, defStyleRes, block)", "valnetor.android.util.content.withStyledAttributes"))
public inline fun View.withStyledAttributes2(set: AttributeSet?, @StyleableRes attrs: IntArray, @AttrRes defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0, crossinline block: TypedArray.() -> Unit) {
    // Values come first from set, then from a style named in set, then from defStyleAttr looked up
    // in the theme, then from defStyleRes, which is used only when defStyleAttr is 0 or not found,
    // and finally from the theme. With both defaults left at 0, only set and the theme apply.
    val typedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
    typedArray.block()
    typedArray.recycle()
}
