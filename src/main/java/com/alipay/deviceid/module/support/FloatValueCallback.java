package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public class FloatValueCallback extends com.airbnb.lottie.value.f<Float> {

  public FloatValueCallback() {
    super();
  }

  public FloatValueCallback(@NonNull Float staticValue) {
    super(staticValue);
  }

  @Override
  public Float a(FrameInfo<Float> frameInfo) {
    // The static value is added to the utility result, not substituted for it. This throws
    // whenever getStaticValue throws.
    return com.airbnb.lottie.utils.e.k(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getOverallProgress()) + getStaticValue(frameInfo);
  }

  /**
   * Throws IllegalArgumentException whenever c is null. Overriders must return a non-null Float to
   * avoid the unboxing NullPointerException in the addition.
   */
  public Float getStaticValue(FrameInfo<Float> frameInfo) {
    if (this.c == null) {
      throw new IllegalArgumentException("You must provide a static value in the constructor , call setValue, or override getValue.");
    } else {
      return this.c;
    }
  }
}
