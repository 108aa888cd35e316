/*
 * Measures a RectF as its height scaled by a fixed ratio. Two instances are equal when their
 * ratios are equal.
 */
package com.alipay.deviceid.module.support;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * 取目标Rect的高度乘以比例作为其尺寸度量值。
 */
public final class HeightRatio implements RectMeasurer {

  private final float ratio;

  public HeightRatio(@FloatRange(from = 0, to = 1) float ratio) {
    this.ratio = ratio;
  }

  @Override
  public float measure(@NonNull RectF input) {
    // For example, a rect 200 high with ratio 0.25 measures 50, and width plays no part.
    return input.height() * ratio;
  }

  @FloatRange(from = 0, to = 1)
  public float getRatio() {
    return ratio;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HeightRatio)) {
      return false;
    }
    HeightRatio that = (HeightRatio) o;
    // The ratio is the only state, so comparing it with == decides equality.
    return this.ratio == that.ratio;
  }

  @Override
  public int hashCode() {
    // Hashes the single ratio boxed as a Float, which matches the field used in equals.
    return Arrays.hashCode(new Object[]{ratio});
  }
}
