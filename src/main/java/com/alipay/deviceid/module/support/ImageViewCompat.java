package com.alipay.deviceid.module.support;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TintableImageSourceView;

/**
 * Helper for accessing {@link ImageView#getImageTintList()}.
 */
public class ImageViewCompat {
  private ImageViewCompat() {}

  /**
   * Return the tint applied to the source drawable.
   *
   * @return the tint applied to the source drawable
   * @see #setImageTintList(ImageView, ColorStateList)
   */
  @Nullable
  public static ColorStateList getImageTintList(@NonNull final ImageView view) {
    // From API 21 ImageView keeps its own tint. Before that, only a TintableImageSourceView can
    // report one, and any other view yields null.
    if (Build.VERSION.SDK_INT >= 21) {
      return view.getImageTintList();
    } else if (view instanceof TintableImageSourceView) {
      return ((TintableImageSourceView) view).getSupportImageTintList();
    }

    return null;
  }

  /**
   * Return the blending mode used to apply the tint to the source drawable.
   *
   * @return the blending mode used to apply the tint to the source drawable.
   * @see #setImageTintMode(ImageView, PorterDuff.Mode)
   */
  @Nullable
  public static PorterDuff.Mode getImageTintMode(@NonNull final ImageView view) {
    // Below API 21, a view that is not a TintableImageSourceView reports no mode.
    if (Build.VERSION.SDK_INT >= 21) {
      return view.getImageTintMode();
    } else if (view instanceof TintableImageSourceView) {
      return ((TintableImageSourceView) view).getSupportImageTintMode();
    }

    return null;
  }

  /**
   * Applies a tint to the source image.
   *
   * @param tint to apply, may be {@code null} to clear tint
   * @see #getImageTintList(ImageView)
   */
  public static void setImageTintList(@NonNull final ImageView view, @Nullable final ColorStateList tint) {
    // Below API 21, a view that is not a TintableImageSourceView is left unchanged.
    if (Build.VERSION.SDK_INT >= 21) {
      view.setImageTintList(tint);
      if (Build.VERSION.SDK_INT == 21) {
        // On API 21 the drawable is refreshed by hand so that the new tint shows.
        final Drawable imageViewDrawable = view.getDrawable();
        boolean tintAutoIsNotNull = view.getImageTintList() != null;
        // Refreshes only when both a drawable and a tint list exist. The drawable's state is
        // synced first so that a stateful tint shows its current color.
        if (imageViewDrawable != null && tintAutoIsNotNull) {
          if (imageViewDrawable.isStateful()) {
            imageViewDrawable.setState(view.getDrawableState());
          }
          view.setImageDrawable(imageViewDrawable);
        }
      }
    } else if (view instanceof TintableImageSourceView) {
      ((TintableImageSourceView) view).setSupportImageTintList(tint);
    }
  }

  /**
   * Specifies the blending mode used to apply the tint specified by {@link #setImageTintList(ImageView,
   * ColorStateList)} to the source image.
   *
   * @param tintMode to apply, may be {@code null} to clear tint
   * @see #getImageTintMode(ImageView)
   */
  public static void setImageTintMode(@NonNull final ImageView view, @Nullable final PorterDuff.Mode tintMode) {
    // Below API 21, a view that is not a TintableImageSourceView ignores the mode.
    if (Build.VERSION.SDK_INT >= 21) {
      view.setImageTintMode(tintMode);
      if (Build.VERSION.SDK_INT == 21) {
        // On API 21 the drawable is refreshed by hand so that the new tint shows.
        final Drawable imageViewDrawable = view.getDrawable();
        // This checks the tint list even though only the mode changed, because a mode with no list
        // changes nothing on screen.
        boolean tintAutoIsNotNull = view.getImageTintList() != null;
        if (imageViewDrawable != null && tintAutoIsNotNull) {
          if (imageViewDrawable.isStateful()) {
            imageViewDrawable.setState(view.getDrawableState());
          }
          view.setImageDrawable(imageViewDrawable);
        }
      }
    } else if (view instanceof TintableImageSourceView) {
      ((TintableImageSourceView) view).setSupportImageTintMode(tintMode);
    }
  }
}
