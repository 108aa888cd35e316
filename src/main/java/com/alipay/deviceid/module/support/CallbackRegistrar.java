package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

public interface CallbackRegistrar {

  /**
   * The callback must be non-null.
   */
  void setCallback(@NonNull RefreshKernel callback);
}
