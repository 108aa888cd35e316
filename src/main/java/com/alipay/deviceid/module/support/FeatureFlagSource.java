package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * 功能标志源
 */
public interface FeatureFlagSource {

  /**
   * 是否启用
   *
   * @return 如果启用返回 <b>TRUE</b> 否则将返回 <b>FALSE</b>
   */
  default boolean isEnabled() {
    return false;
  }

  /**
   * 观察标志
   *
   * @return 如果启用返回 <b>TRUE</b> 否则将返回 <b>FALSE</b>
   */
  @NonNull
  LiveData<Boolean> observeFlag(@NonNull String flagGroup, @NonNull String flagKey);
}
