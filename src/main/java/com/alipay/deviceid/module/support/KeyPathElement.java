/*
 * Contract for an element that matches a Lottie KeyPath at a given depth, adding matches to an
 * accumulator, and accepts a value callback for a property.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathElement {
  void resolveKeyPath(KeyPath keyPath, int depth,
                      List<KeyPath> accumulator, KeyPath currentPartialKeyPath);
  <T> void setValueCallback(T property, @Nullable com.airbnb.lottie.value.LottieValueCallback<T> callback);
}
