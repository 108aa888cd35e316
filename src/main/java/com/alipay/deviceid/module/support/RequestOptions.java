package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static factories for RequestOptions. Methods ending in Options build one instance lazily and
 * then return that same shared instance on every call. The of... methods create a fresh instance
 * per call, so their results never share state.
 */
public class RequestOptions
    extends com.bumptech.glide.request.a_2<RequestOptions> {
  /**
   * Lazy caches, one per preset. Each stays null until its method first runs.
   */
  @Nullable
  private static RequestOptions fitCenterCache;

  @Nullable
  private static RequestOptions diskOnlyCache;

  @Nullable
  private static RequestOptions skipMemoryCache;

  @Nullable
  private static RequestOptions trueCache;

  @Nullable
  private static RequestOptions falseCache;

  @Nullable
  private static RequestOptions autoCloneCache;

  @Nullable
  private static RequestOptions centerInsideCache;

  @Nullable
  private static RequestOptions centerCropCache;

  /**
   * @see com.bumptech.glide.request.a_2#P0(BitmapTransform)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofTransformation(
      @NonNull BitmapTransform<Bitmap> transform) {
    return new RequestOptions().P0(transform);
  }

  /**
   * @see com.bumptech.glide.request.a_2#e()
   */
  @CheckResult
  @NonNull
  public static RequestOptions centerCropOptions() {
    // Built on the first call only. Every later caller gets this same object.
    if (centerCropCache == null) {
      centerCropCache =
          new RequestOptions().e().d();
    }
    return centerCropCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#f()
   */
  @CheckResult
  @NonNull
  public static RequestOptions centerInsideOptions() {
    if (centerInsideCache == null) {
      centerInsideCache =
          new RequestOptions().f().d();
    }
    return centerInsideCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#i()
   */
  @CheckResult
  @NonNull
  public static RequestOptions fitCenterOptions() {
    if (fitCenterCache == null) {
      fitCenterCache = new RequestOptions().i().d();
    }
    return fitCenterCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#l(Class)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofResourceClass(@NonNull Class<?> resourceClass) {
    // Fresh instance per call. The class is forwarded as given.
    return new RequestOptions().l(resourceClass);
  }

  /**
   * @see com.bumptech.glide.request.a_2#p(com.bumptech.glide.load.engine.j)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofDiskCacheStrategy(
      @NonNull com.bumptech.glide.load.engine.j diskCacheStrategy) {
    return new RequestOptions().p(diskCacheStrategy);
  }

  /**
   * @see com.bumptech.glide.request.a_2#v(com.bumptech.glide.load.resource.bitmap.k)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofDownsampleStrategy(
      @NonNull com.bumptech.glide.load.resource.bitmap.k strategy) {
    return new RequestOptions().v(strategy);
  }

  /**
   * @see com.bumptech.glide.request.a_2#w(Bitmap.CompressFormat)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofCompressFormat(
      @NonNull Bitmap.CompressFormat format) {
    return new RequestOptions().w(format);
  }

  /**
   * @see com.bumptech.glide.request.a_2#x(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofCompressQuality(@IntRange(from = 0, to = 100) int value) {
    // The 0 to 100 range is a lint annotation only. Nothing here checks or clamps the value.
    return new RequestOptions().x(value);
  }

  /**
   * @see com.bumptech.glide.request.a_2#y(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholderRes(@DrawableRes int id) {
    return new RequestOptions().y(id);
  }

  /**
   * @see com.bumptech.glide.request.a_2#z(Drawable)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholder(@Nullable Drawable drawable) {
    // A null drawable is accepted and forwarded.
    return new RequestOptions().z(drawable);
  }

  /**
   * @see com.bumptech.glide.request.a_2#C()
   */
  @CheckResult
  @NonNull
  public static RequestOptions autoCloneOptions() {
    if (autoCloneCache == null) {
      autoCloneCache =
          new RequestOptions().C().d();
    }
    return autoCloneCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#D(com.bumptech.glide.load.b)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofOption(
      @NonNull com.bumptech.glide.load.b option) {
    return new RequestOptions().D(option);
  }

  /**
   * @see com.bumptech.glide.request.a_2#E(long)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofFrameTimeMicros(
      @IntRange(from = 0) long frameTimeMicros) {
    // The lower bound of 0 is not enforced here. The value is forwarded as given.
    return new RequestOptions().E(frameTimeMicros);
  }

  /**
   * @see com.bumptech.glide.request.a_2#t()
   */
  @CheckResult
  @NonNull
  public static RequestOptions skipMemoryOptions() {
    if (skipMemoryCache == null) {
      skipMemoryCache =
          new RequestOptions().t().d();
    }
    return skipMemoryCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#u()
   */
  @CheckResult
  @NonNull
  public static RequestOptions diskOnlyOptions() {
    if (diskOnlyCache == null) {
      diskOnlyCache =
          new RequestOptions().u().d();
    }
    return diskOnlyCache;
  }

  /**
   * @see com.bumptech.glide.request.a_2#J0(com.bumptech.glide.load.f, Object)
   */
  @CheckResult
  @NonNull
  public static <T> RequestOptions ofOptionValue(@NonNull com.bumptech.glide.load.f<T> option,
      @NonNull T value) {
    return new RequestOptions().J0(option, value);
  }

  /**
   * @see com.bumptech.glide.request.a_2#B0(int, int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSizeSquare(int size) {
    // Square override: for example, ofSizeSquare(200) requests 200 by 200.
    return ofOverrideSize(size, size);
  }

  /**
   * @see com.bumptech.glide.request.a_2#B0(int, int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideSize(int width, int height) {
    // Width and height are forwarded without checks. ofSizeSquare routes here with both set to the
    // same size.
    return new RequestOptions().B0(width, height);
  }

  /**
   * @see com.bumptech.glide.request.a_2#C0(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofErrorRes(@DrawableRes int id) {
    return new RequestOptions().C0(id);
  }

  /**
   * @see com.bumptech.glide.request.a_2#D0(Drawable)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
    // A null drawable is accepted and forwarded.
    return new RequestOptions().D0(drawable);
  }

  /**
   * @see com.bumptech.glide.request.a_2#E0(com.bumptech.glide.h)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPriority(@NonNull com.bumptech.glide.h priority) {
    return new RequestOptions().E0(priority);
  }

  /**
   * @see com.bumptech.glide.request.a_2#K0(com.bumptech.glide.load.e)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSignature(@NonNull com.bumptech.glide.load.e signature) {
    return new RequestOptions().K0(signature);
  }

  /**
   * @see com.bumptech.glide.request.a_2#L0(float)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSizeMultiplier(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // The 0 to 1 range is only an annotation. Out-of-range values pass through unchanged.
    return new RequestOptions().L0(sizeMultiplier);
  }

  /**
   * @see com.bumptech.glide.request.a_2#M0(boolean)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofFlag(boolean useAnimationPool) {
    // Two caches, one per flag value, so true and false each get their own shared instance.
    if (useAnimationPool) {
      if (trueCache == null) {
        trueCache =
            new RequestOptions().M0(true).d();
      }
      return trueCache;
    } else {
      if (falseCache == null) {
        falseCache =
            new RequestOptions().M0(false).d();
      }
      return falseCache;
    }
  }

  /**
   * @see com.bumptech.glide.request.a_2#O0(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofTimeout(@IntRange(from = 0) int value) {
    // The lower bound of 0 is not enforced here. The value is forwarded as given.
    return new RequestOptions().O0(value);
  }
}
