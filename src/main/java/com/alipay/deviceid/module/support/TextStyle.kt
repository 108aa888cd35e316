/*
 * Copies a SpanStyle onto an AndroidTextPaint by writing font size, typeface, locale, em letter
 * spacing, font features, scale and skew, colour, shadow and decoration to the paint. What the
 * paint cannot carry is returned as a new SpanStyle for the caller to apply as spans: sp letter
 * spacing, baseline shift and background.
 */
package com.alipay.deviceid.module.support

import android.graphics.Typeface
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.intl.toJavaLocale
import androidx.compose.ui.text.platform.AndroidTextPaint
import androidx.compose.ui.text.platform.TypefaceAdapter
import androidx.compose.ui.text.platform.extensions.LocaleListHelperMethods
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

internal fun AndroidTextPaint.applyTextStyle(
    style: SpanStyle,
    typefaceAdapter: TypefaceAdapter,
    density: Density,
): SpanStyle {
    @Suppress("DEPRECATION")
    when (style.fontSize.type) {
        // Sp is converted to pixels through density, so 16sp becomes 32px when one sp is 2px.
        TextUnitType.Sp -> {
            textSize = with(density) { style.fontSize.toPx() }
        }
        // Em scales the size already on the paint, so 20px with 1.5em becomes 30px.
        TextUnitType.Em -> {
            textSize *= style.fontSize.value
        }
    }

    if (style.hasTypefaceSettings()) {
        typeface = resolveTypeface(style, typefaceAdapter)
    }

    val localeList = style.localeList
    // The locale is written only when it is set and differs from the current list. Below API 24
    // the paint takes a single locale, which is the first entry, or the current locale when the
    // list is empty.
    if (localeList != null && localeList != LocaleList.current) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleListHelperMethods.setTextLocales(this, localeList)
        } else {
            textLocale =
                if (localeList.isEmpty()) {
                    Locale.current.toJavaLocale()
                } else {
                    localeList[0].toJavaLocale()
                }
        }
    }
    when (style.letterSpacing.type) {
        @Suppress("DEPRECATION")
        TextUnitType.Em -> {
            // Paint letter spacing is measured in ems, so the value is used as is.
            letterSpacing = style.letterSpacing.value
        }
        @Suppress("DEPRECATION")
        TextUnitType.Sp -> { // applied through the returned style
        }
    }

    when {
        style.fontFeatureSettings == null -> Unit

        style.fontFeatureSettings == "" -> Unit

        else -> {
            fontFeatureSettings = style.fontFeatureSettings
        }
    }
    val textGeometricTransform = style.textGeometricTransform
    when {
        textGeometricTransform == null -> Unit

        textGeometricTransform == TextGeometricTransform.None -> Unit

        else -> {
            // Scale multiplies and skew adds to what the paint already holds.
            textScaleX *= textGeometricTransform.scaleX
            textSkewX += textGeometricTransform.skewX
        }
    }
    setColor(style.color)
    setShadow(style.shadow)
    setTextDecoration(style.textDecoration)

    // Only a nonzero sp spacing is passed back; 0.sp or em spacing becomes Unspecified.
    val resolvedLetterSpacing =
        if (style.letterSpacing.type == TextUnitType.Sp && style.letterSpacing.value != 0f) {
            style.letterSpacing
        } else {
            TextUnit.Unspecified
        }
    val resolvedBackground =
        if (style.background == Color.Transparent) {
            Color.Unspecified
        } else {
            style.background
        }

    return SpanStyle(
        letterSpacing = resolvedLetterSpacing,
        baselineShift = if (style.baselineShift == BaselineShift.None) null else style.baselineShift,
        background = resolvedBackground,
    )
}

/**
 * Missing weight, style and synthesis fall back to Normal, Normal and All.
 */
private fun resolveTypeface(
    style: SpanStyle,
    typefaceAdapter: TypefaceAdapter,
): Typeface =
    typefaceAdapter.create(
        fontFamily = style.fontFamily,
        fontWeight = style.fontWeight ?: FontWeight.Normal,
        fontStyle = style.fontStyle ?: FontStyle.Normal,
        fontSynthesis = style.fontSynthesis ?: FontSynthesis.All,
    )

/**
 * fontSynthesis is not checked, so a style that sets only synthesis leaves the paint typeface
 * unchanged.
 */
fun SpanStyle.hasTypefaceSettings(): Boolean =
    !(
        fontFamily == null &&
            fontStyle == null &&
            fontWeight == null
    )
