/*
 * Lottie float callback that returns the interpolated keyframe value plus a fixed static offset.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public class FloatValueCallback extends com.airbnb.lottie.value.LottieValueCallback<Float> {

  public FloatValueCallback() {
    super();
  }

  public FloatValueCallback(@NonNull Float staticValue) {
    super(staticValue);
  }

  @Override
  public Float getValue(com.airbnb.lottie.value.LottieFrameInfo<Float> frameInfo) {
    // For example, start 0, end 10 and progress 0.5 give lerp 5, and with a static value of 2 the
    // result is 7.
    return com.airbnb.lottie.utils.MiscUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getOverallProgress()) + getStaticValue(frameInfo);
  }

  public Float getStaticValue(com.airbnb.lottie.value.LottieFrameInfo<Float> frameInfo) {
    // With no static value set, this throws, and so does every call to getValue.
    if (this.value == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    } else {
      return this.value;
    }
  }
}
