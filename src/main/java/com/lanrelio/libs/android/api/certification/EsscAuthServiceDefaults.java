/*
 * Locates the EsscAuthService through EasyRouter, falls back to the Impl singleton with a log
 * line, and supplies the shared startFaceCert behaviour.
 */
package com.lanrelio.libs.android.api.certification;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.alipay.deviceid.module.support.EasyRouter;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

public final class EsscAuthServiceDefaults {
  /**
   * 找到EsscAuthService的实现类，找不到时使用默认实现
   *
   * @return EsscAuthService的实现类
   */
  @NotNull
  public static EsscAuthService findEsscAuthService() {
    EsscAuthService service = EasyRouter.getService(EsscAuthService.class);
    if (service != null) {
      LogUtils.info("找到实现类 -> " + service);
      return service;
    } else {
      LogUtils.info("找不到实现类，将使用默认实现");
      return EsscAuthService.Impl.getDefault();
    }
  }

  @NotNull
  public  static LiveData defaultStartFaceCert(EsscAuthService service, AppCompatActivity activity){
    // AppCompatActivity is itself a LifecycleOwner, so the activity is passed twice. The service
    // argument decides which startFaceCertWithCallback runs; with the fallback Impl, the result is
    // STATE_FAILED.
    return service.startFaceCertWithCallback(activity, activity);
  }
}
