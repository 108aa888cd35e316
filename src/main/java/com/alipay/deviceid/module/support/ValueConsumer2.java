package com.alipay.deviceid.module.support;

import android.annotation.SuppressLint;

/**
 * Single-method callback that receives one value of type O per call.
 */
public interface ValueConsumer2<O> {
  /**
   * 消费 value
   *
   * @param value 该值可能为空
   */
  void accept(@SuppressLint("UnknownNullness") O value);
}
