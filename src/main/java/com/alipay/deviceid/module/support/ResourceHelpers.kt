/*
 * Each lookup has a Context form, which passes that context's own theme, and a Resources form,
 * whose theme defaults to null; @JvmOverloads gives Java callers the two-argument form. Only
 * Resources.NotFoundException is turned into null, and any other exception still propagates.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

/**
 * Resource lookups that answer null instead of throwing when a resource or theme attribute is
 * missing (used by support.ktx.ResourceCompatKt and the deprecated ItemDivider).
 */
fun getAttributeValue(context: Context, @AttrRes attrId: Int, resolveRefs: Boolean): TypedValue? {
    // resolveAttribute fills value and answers false when the theme has no such attribute. With
    // resolveRefs true it follows references to the final value; with false the value may still be
    // a reference.
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attrId, value, resolveRefs)) value else null
}

@ColorInt
fun getColorCompat(context: Context, @ColorRes id: Int): Int? =
    getColorCompat(context.resources, id, context.theme)

@ColorInt
@JvmOverloads
fun getColorCompat(resources: Resources, @ColorRes id: Int, theme: Resources.Theme? = null): Int? =
    try {
        ResourcesCompat.getColor(resources, id, theme)
    } catch (e: Resources.NotFoundException) {
        // An id that names no resource, such as 0, ends here as null.
        null
    }

fun getColorStateListCompat(context: Context, @ColorRes id: Int): ColorStateList? =
    getColorStateListCompat(context.resources, id, context.theme)

@JvmOverloads
fun getColorStateListCompat(resources: Resources, @ColorRes id: Int, theme: Resources.Theme? = null): ColorStateList? =
    try {
        // A colour selector gives its state list, and a plain colour gives a list with a single
        // state.
        ResourcesCompat.getColorStateList(resources, id, theme)
    } catch (e: Resources.NotFoundException) {
        null
    }

fun getDrawableCompat(context: Context, @DrawableRes id: Int): Drawable? =
    getDrawableCompat(context.resources, id, context.theme)

@JvmOverloads
fun getDrawableCompat(resources: Resources, @DrawableRes id: Int, theme: Resources.Theme? = null): Drawable? =
    try {
        // ResourcesCompat.getDrawable can itself answer null, so a null result does not always
        // mean the id was missing.
        ResourcesCompat.getDrawable(resources, id, theme)
    } catch (e: Resources.NotFoundException) {
        null
    }
