/*
 * Factory contract by which a model builds Lottie content for a drawable and a layer;
 * implementations may return null.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public interface ContentFactory {

  @Nullable
  com.airbnb.lottie.animation.content.Content createContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer);
}
