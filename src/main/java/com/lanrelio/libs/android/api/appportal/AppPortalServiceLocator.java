/*
 * Resolves AppPortalService through EasyRouter, falls back to the lazily created
 * AppPortalService.Impl singleton, and logs which one was chosen. sendChannel forwards a channel
 * to a given service's dispatchChannel.
 */
package com.lanrelio.libs.android.api.appportal;

import com.alipay.deviceid.module.support.EasyRouter;
import com.lanrelio.libs.android.base.bean.ChannelBean;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;

public final class AppPortalServiceLocator {
  /**
   * 找到AppPortalService的实现类，找不到时使用默认实现
   *
   * @return AppPortalService的实现类
   */
  @NotNull
  public static AppPortalService findAppPortalService() {
    AppPortalService service = EasyRouter.getService(AppPortalService.class);
    if (service != null) {
      LogUtils.info("找到实现类 -> " + service);
      return service;
    } else {
      LogUtils.info("找不到实现类，将使用默认实现");
      return AppPortalService.Impl.getDefault();
    }
  }

  /**
   * Always passes a null ServiceCategory, so any dispatchChannel reached this way has to accept
   * null.
   */
  public static void sendChannel(AppPortalService appPortalService, ChannelBean channelBean) {
    appPortalService.dispatchChannel(channelBean, null);
  }
}
