package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

/**
 * Builds model loaders.
 */
public interface ModelLoaderFactory<T, Y> {
  /**
   * Returns a model loader built with the help of the given multi factory.
   *
   * @param multiFactory The factory to aid in constructing the loader.
   */
  @NonNull
  com.bumptech.glide.load.model.ModelLoader<T, Y> build(@NonNull com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);

  /** Called when this factory is torn down. */
  void teardown();
}
