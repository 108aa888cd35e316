package com.alipay.deviceid.module.support

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily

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
