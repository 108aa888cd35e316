/*
 * Provides the router lookup for AgreementService and the fallback answers for the agreements that
 * the default Impl does not back with a channel. findAgreementService asks EasyRouter first, falls
 * back to AgreementService.Impl.defaultInstance, and logs which path it took.
 */
package com.lanrelio.libs.android.api.appportal;

import androidx.lifecycle.LiveData;

import com.alipay.deviceid.module.support.EasyRouter;
import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

public final class AgreementServiceDefaults {
  /**
   * 找到AgreementService的实现类，找不到时使用默认实现
   *
   * @return AgreementService的实现类
   */
  @NotNull
  public static AgreementService findAgreementService() {
    // This method keeps no cache of its own, so the router is asked on every call and a service
    // registered later is picked up on the next lookup.
    AgreementService service = EasyRouter.getService(AgreementService.class);

    if (service != null) {
      LogUtils.info("找到实现类 -> " + service);
      return service;
    } else {
      LogUtils.info("找不到实现类，将使用默认实现");
      return AgreementService.Impl.defaultInstance;
    }
  }

  /**
   * The service argument is unused. Each call returns a new LiveData built from false with no
   * channel lookup, and the two methods below follow the same pattern.
   */
  @NotNull
  public static LiveData defaultChildPolicy(AgreementService agreementService){
   final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
    mvl.n(false);

    return mvl;
  }

  @NotNull
  public static LiveData defaultIdentityAgreement(AgreementService agreementService){
    final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
    mvl.n(false);

    return mvl;
  }

  @NotNull
  public static LiveData defaultThirdPartySharing(AgreementService agreementService){
    final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
    mvl.n(false);

    return mvl;
  }
}
