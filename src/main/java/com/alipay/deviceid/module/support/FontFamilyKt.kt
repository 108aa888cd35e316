/*
 * Converts between Android Typeface objects and Compose FontFamily values. toFontFamily wraps a
 * platform typeface and builds a family from it. resolveTypeface goes the other way and picks a
 * typeface implementation from the runtime kind of family. The remaining builders create families
 * from a typeface or from a list of fonts.
 */
package com.alipay.deviceid.module.support

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.FontListFontFamily

fun toFontFamily(typeface: Typeface): FontFamily {
    return fontFamilyOf(wrapTypeface(typeface))
}

fun resolveTypeface(
    context: Context,
    fontFamily: FontFamily,
    styles: List<Pair<androidx.compose.ui.text.font.h, androidx.compose.ui.text.font.f>>? = null
): FontTypeface {
    return when (fontFamily) {
        is androidx.compose.ui.text.font.d_2 -> {
            // Only this branch uses context and styles. The other kinds of family are resolved
            // without them.
            androidx.compose.ui.text.platform.b(fontFamily, context, styles)
        }
        is GenericFontFamily -> {
            GenericFontFamilyTypeface(fontFamily)
        }
        is DefaultFontFamily -> {
            DefaultTypeface()
        }
        is LoadedFontFamily -> {
            // A family that already holds a typeface returns that same object, so no new typeface
            // is built.
            fontFamily.typeface
        }
        else -> {
            // Any other FontFamily subtype throws instead of falling back, so a new family type
            // needs its own branch here.
            throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Wraps the platform Typeface as a FontTypeface so that toFontFamily can build a family from it.
 */
fun wrapTypeface(typeface: Typeface): FontTypeface {
    return AndroidTypefaceWrapper(typeface)
}

/**
 * Build a [FontFamily] from a typeface.
 */
@Stable
fun fromTypeface(typeface: FontTypeface): FontFamily =
    TypefaceFont(typeface)

/**
 * Create a [FontFamily] from a list of fonts.
 */
@Stable
fun fromFontList(fonts: List<androidx.compose.ui.text.font.Font>): FontFamily =
    FontListFontFamily(fonts)

/**
 * Create a [FontFamily] from a list of fonts.
 */
@Stable
fun fontFamily(vararg fonts: androidx.compose.ui.text.font.Font): FontFamily =
    FontListFontFamily(fonts.asList())
