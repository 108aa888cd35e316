package com.alipay.deviceid.module.support;

import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.scancode.ZBScanResultBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 扫码地址校验
 */
public interface ScanCheckApi {
  /**
   * 业务校验
   *
   * @return {@link ZBScanResultBean}
   */
  @FormUrlEncoded
  @POST("scan-service/base-api/businesscheckurl")
  @Nullable
  Object checkBusinessUrl(
      @Field("target") @NotNull final String url,
      @NotNull final Continuation<? super ZBScanResultBean> continuation);

  /**
   * 白名单检测
   *
   * @return {@link ZBScanResultBean}
   */
  @FormUrlEncoded
  @POST("scan-service/base-api/whitelistcheckurl")
  @Nullable
  Object checkWhitelistUrl(
      @Field("target") @NotNull final String url,
      @NotNull final Continuation<? super ZBScanResultBean> continuation);
}
