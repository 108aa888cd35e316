/*
 * Contract for a curve that maps an input to an interpolated output, and also scales, formats and
 * defaults values.
 */
package com.alipay.deviceid.module.support;

public interface AnimationCurve {
  float getInterpolation(float input);

  boolean isReversed();

  String formatValue(String text, float value);

  float scaleValue(float value);

  float getDefaultValue();
}
