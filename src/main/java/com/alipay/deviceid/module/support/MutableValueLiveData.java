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
   * n posts the value from any thread, q sets it on the main thread.
   */
  public void n(T value) {
    super.postValue(value);
  }

  public void q(T value) {
    super.setValue(value);
  }

  @Override
  public void postValue(T value) {
    super.postValue(value);
  }

  @Override
  public void setValue(T value) {
    super.setValue(value);
  }
}
