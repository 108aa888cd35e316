package com.alipay.deviceid.module.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Restricted to the library group prefix. Both getters may return null, and both setters accept
 * null.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface CheckMarkTintable {

  /**
   * @return the tint applied to the check mark.
   * @see #setSupportCheckMarkTintList(ColorStateList)
   */
  @Nullable
  ColorStateList getSupportCheckMarkTintList();

  /**
   * Applies a tint to the check mark drawable.
   *
   * @param tint the tint to apply
   * @see #getSupportCheckMarkTintList()
   */
  void setSupportCheckMarkTintList(@Nullable ColorStateList tint);

  /**
   * @return the blending mode used to apply the tint to the check mark drawable
   * @see #setSupportCheckMarkTintMode(PorterDuff.Mode)
   */
  @Nullable
  PorterDuff.Mode getSupportCheckMarkTintMode();

  /**
   * Specifies the blending mode used to apply the tint specified by
   * {@link #setSupportCheckMarkTintList(ColorStateList)} to the check mark
   * drawable.
   *
   * @param tintMode the blending mode used to apply the tint to the check
   *                 mark drawable
   * @see #getSupportCheckMarkTintMode()
   */
  void setSupportCheckMarkTintMode(@Nullable PorterDuff.Mode tintMode);
}
