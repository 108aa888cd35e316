/*
 * A Glide model loader for java.net.URL. It wraps each URL in a GlideUrl and hands loading to a
 * loader for GlideUrl models. The nested factory obtains that delegate from the multi-model
 * factory when Glide builds loaders.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * A simple model loader for loading data for urls.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
    // Width, height and options pass through unchanged. Only the model type is adapted.
    return delegate.buildLoadData(new GlideUrl(url), width, height, options);
  }


  @Override
  public boolean handles(@NonNull URL model) {
    // Accepts every URL without inspecting it.
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link URL}s.
   */
  public static class Factory implements ModelLoaderFactory<URL, InputStream> {

    @Override
    public void teardown() {
      // Do nothing.
    }

    @NonNull
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // A new delegate is requested from the multi-model factory on each build call.
      return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
