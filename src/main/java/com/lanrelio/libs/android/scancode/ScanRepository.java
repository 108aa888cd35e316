package com.lanrelio.libs.android.scancode;

import com.alipay.deviceid.module.support.az0;
import com.alipay.deviceid.module.support.of;
import com.alipay.deviceid.module.support.y10;

import java.util.List;

import kotlin.h;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanRepository {
  @NotNull
  private final az0 apiService = h.a(ApiServiceFactory.INSTANCE);

  private final of getApiService() {
    return ((of) this.apiService.getValue());
  }

  @Nullable
  public final Object loadResult(@NotNull String appCode, @NotNull y10<? super List<String>> continuation) {
    return of.a_2.a(this.getApiService(), appCode, null, continuation, 2, null);
  }
}
