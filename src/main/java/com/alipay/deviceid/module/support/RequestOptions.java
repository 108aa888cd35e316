/*
 * Static factories that each return a Glide RequestOptions with one setting applied. Factories
 * that take an argument build a fresh instance on every call. The cached factories build each
 * instance only once, store it in a static field and mark it autoClone. After that, any further
 * change a caller chains onto a shared instance works on a copy and leaves the cached one intact.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RequestOptions
    extends com.bumptech.glide.request.BaseRequestOptions<RequestOptions> {
  /**
   * Holds the circleCrop options built by fitCenterOptions. It is null until that method is first
   * called.
   */
  @Nullable
  private static RequestOptions fitCenterCache;

  /**
   * Holds the dontTransform options created by diskOnlyOptions on first use.
   */
  @Nullable
  private static RequestOptions diskOnlyCache;

  /**
   * Holds the dontAnimate options created by skipMemoryOptions. Memory caching is not touched by
   * these options.
   */
  @Nullable
  private static RequestOptions skipMemoryCache;

  /**
   * Holds the skipMemoryCache(true) options returned by ofFlag(true).
   */
  @Nullable
  private static RequestOptions trueCache;

  /**
   * Holds the skipMemoryCache(false) options returned by ofFlag(false).
   */
  @Nullable
  private static RequestOptions falseCache;

  /**
   * Holds the fitCenter options created by autoCloneOptions.
   */
  @Nullable
  private static RequestOptions autoCloneCache;

  /**
   * Holds the centerInside options created by centerInsideOptions on first use.
   */
  @Nullable
  private static RequestOptions centerInsideCache;

  /**
   * Holds the centerCrop options created by centerCropOptions on first use.
   */
  @Nullable
  private static RequestOptions centerCropCache;

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#transform(com.bumptech.glide.load.Transformation)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofTransformation(
      @NonNull com.bumptech.glide.load.Transformation<Bitmap> transform) {
    // The result depends on the argument, so a new instance is built for each call instead of
    // being cached.
    return new RequestOptions().transform(transform);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#centerCrop()
   */
  @CheckResult
  @NonNull
  public static RequestOptions centerCropOptions() {
    // The first call builds and stores the instance, and later calls return the same object.
    // autoClone is what stops callers who chain more options from altering the shared copy.
    if (centerCropCache == null) {
      centerCropCache =
          new RequestOptions().centerCrop().autoClone();
    }
    return centerCropCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#centerInside()
   */
  @CheckResult
  @NonNull
  public static RequestOptions centerInsideOptions() {
    if (centerInsideCache == null) {
      centerInsideCache =
          new RequestOptions().centerInside().autoClone();
    }
    return centerInsideCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#circleCrop()
   */
  @CheckResult
  @NonNull
  public static RequestOptions fitCenterOptions() {
    if (fitCenterCache == null) {
      // This instance is kept in fitCenterCache, but the transformation applied is circleCrop.
      fitCenterCache = new RequestOptions().circleCrop().autoClone();
    }
    return fitCenterCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#decode(Class)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofResourceClass(@NonNull Class<?> resourceClass) {
    return new RequestOptions().decode(resourceClass);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofDiskCacheStrategy(
      @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
    // A new instance is built per call, so each strategy passed in gets its own options.
    return new RequestOptions().diskCacheStrategy(diskCacheStrategy);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofDownsampleStrategy(
      @NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return new RequestOptions().downsample(strategy);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofCompressFormat(
      @NonNull Bitmap.CompressFormat format) {
    return new RequestOptions().encodeFormat(format);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#encodeQuality(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofCompressQuality(@IntRange(from = 0, to = 100) int value) {
    return new RequestOptions().encodeQuality(value);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#error(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholderRes(@DrawableRes int id) {
    return new RequestOptions().error(id);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#error(Drawable)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPlaceholder(@Nullable Drawable drawable) {
    return new RequestOptions().error(drawable);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#fitCenter()
   */
  @CheckResult
  @NonNull
  public static RequestOptions autoCloneOptions() {
    if (autoCloneCache == null) {
      autoCloneCache =
          new RequestOptions().fitCenter().autoClone();
    }
    return autoCloneCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#format(com.bumptech.glide.load.DecodeFormat)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofOption(
      @NonNull com.bumptech.glide.load.DecodeFormat option) {
    return new RequestOptions().format(option);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#frame(long)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofFrameTimeMicros(
      @IntRange(from = 0) long frameTimeMicros) {
    return new RequestOptions().frame(frameTimeMicros);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#dontAnimate()
   */
  @CheckResult
  @NonNull
  public static RequestOptions skipMemoryOptions() {
    if (skipMemoryCache == null) {
      skipMemoryCache =
          new RequestOptions().dontAnimate().autoClone();
    }
    return skipMemoryCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#dontTransform()
   */
  @CheckResult
  @NonNull
  public static RequestOptions diskOnlyOptions() {
    if (diskOnlyCache == null) {
      diskOnlyCache =
          new RequestOptions().dontTransform().autoClone();
    }
    return diskOnlyCache;
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#set(com.bumptech.glide.load.Option, Object)
   */
  @CheckResult
  @NonNull
  public static <T> RequestOptions ofOptionValue(@NonNull com.bumptech.glide.load.Option<T> option,
      @NonNull T value) {
    return new RequestOptions().set(option, value);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#override(int, int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSizeSquare(int size) {
    // The one value is used for both sides, so 200 requests a 200 by 200 override.
    return ofOverrideSize(size, size);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#override(int, int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofOverrideSize(int width, int height) {
    return new RequestOptions().override(width, height);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#placeholder(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofErrorRes(@DrawableRes int id) {
    return new RequestOptions().placeholder(id);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#placeholder(Drawable)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofErrorDrawable(@Nullable Drawable drawable) {
    return new RequestOptions().placeholder(drawable);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#priority(com.bumptech.glide.Priority)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofPriority(@NonNull com.bumptech.glide.Priority priority) {
    return new RequestOptions().priority(priority);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#signature(com.bumptech.glide.load.Key)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSignature(@NonNull com.bumptech.glide.load.Key signature) {
    return new RequestOptions().signature(signature);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#sizeMultiplier(float)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofSizeMultiplier(
      @FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return new RequestOptions().sizeMultiplier(sizeMultiplier);
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#skipMemoryCache(boolean)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofFlag(boolean useAnimationPool) {
    // The flag is passed straight to skipMemoryCache. true gives options that bypass the memory
    // cache, false gives options that use it, and each result is cached in its own field.
    if (useAnimationPool) {
      if (trueCache == null) {
        trueCache =
            new RequestOptions().skipMemoryCache(true).autoClone();
      }
      return trueCache;
    } else {
      if (falseCache == null) {
        falseCache =
            new RequestOptions().skipMemoryCache(false).autoClone();
      }
      return falseCache;
    }
  }

  /**
   * @see com.bumptech.glide.request.BaseRequestOptions#timeout(int)
   */
  @CheckResult
  @NonNull
  public static RequestOptions ofTimeout(@IntRange(from = 0) int value) {
    // The timeout value is passed through unchanged, and a new instance is built per call.
    return new RequestOptions().timeout(value);
  }
}
