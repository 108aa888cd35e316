/*
 * Contract for a value that builds a keyframe animation, exposes its keyframes and reports whether
 * it is static.
 */
package com.alipay.deviceid.module.support;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
  BaseKeyframeAnimation<K, A> createAnimation();

  List<Keyframe<K>> getKeyframes();

  boolean isStatic();
}
