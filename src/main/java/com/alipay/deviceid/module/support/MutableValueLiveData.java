package com.alipay.deviceid.module.support;

import androidx.lifecycle.LiveData;

public class MutableValueLiveData<T> extends LiveData<T> {

  public MutableValueLiveData() {
    super();
  }

  public MutableValueLiveData(T value) {
    super(value);
  }

  /**
   * Both overrides forward unchanged to the superclass.
   */
  @Override
  public void n(T value) {
    super.n(value);
  }

  @Override
  public void q(T value) {
    super.q(value);
  }
}
