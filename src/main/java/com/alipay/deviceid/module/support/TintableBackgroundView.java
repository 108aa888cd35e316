/*
 * Lets a view get and set its background tint list and tint blend mode. Null is accepted for both.
 */
package com.alipay.deviceid.module.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

public interface TintableBackgroundView {
  @Nullable
  ColorStateList getSupportBackgroundTintList();

  void setSupportBackgroundTintList(@Nullable ColorStateList tintList);

  @Nullable
  PorterDuff.Mode getSupportBackgroundTintMode();

  void setSupportBackgroundTintMode(@Nullable PorterDuff.Mode tintMode);
}
