/*
 * Single-method contract for passing a non-null RefreshKernel to an implementer as its callback.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

public interface CallbackRegistrar {

  void setCallback(@NonNull RefreshKernel callback);
}
