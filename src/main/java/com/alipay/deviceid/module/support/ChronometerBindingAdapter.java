/*
 * Holds no code of its own; its annotation tells data binding that the android:onChronometerTick
 * attribute is set by calling setOnChronometerTickListener on a Chronometer.
 */
package com.alipay.deviceid.module.support;

import android.widget.Chronometer;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@BindingMethods({
  @BindingMethod(
      type = Chronometer.class,
      attribute = "android:onChronometerTick",
      method = "setOnChronometerTickListener")
})
public class ChronometerBindingAdapter {}
