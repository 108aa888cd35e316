/*
 * Color filter that paints the given color in SRC_ATOP mode, so it tints only the pixels already
 * drawn.
 */
package com.alipay.deviceid.module.support;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

public class TintColorFilter extends PorterDuffColorFilter {
  public TintColorFilter(@ColorInt int i) {
    super(i, PorterDuff.Mode.SRC_ATOP);
  }
}
