package com.alipay.deviceid.module.support

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

/** The dimension at [index] in pixels; [defaultSp] (in sp) when it isn't set. */
fun TypedArray.getDimensionSp(index: Int, defaultSp: Float): Float =
    getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultSp, Resources.getSystem().displayMetrics))

/** The dimension at [index] in pixels; [defaultDp] (in dp) when it isn't set. */
fun TypedArray.getDimensionDp(index: Int, defaultDp: Float): Float =
    getDimension(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultDp, Resources.getSystem().displayMetrics))

fun Paint.measureTextWidth(text: String): Float = measureText(text)

fun Canvas.drawTextCompat(text: String, x: Float, y: Float, paint: Paint) = drawText(text, x, y, paint)
