/*
 * Exposes two suspend-style fetches against the balance API. Each takes a coroutine Continuation
 * and returns whatever the service call returns. The service is created through ServiceHolder the
 * first time either method needs it, and both methods then share it.
 */
package com.lanrelio.libs.android.main.repository;

import com.alipay.deviceid.module.support.MineBalanceApi;
import com.lanrelio.libs.android.main.bean.YiBaoDataBean;
import com.lanrelio.libs.android.main.http.GjjBean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YiBaoRepository {

    @NotNull
    private final Lazy<MineBalanceApi> serviceLazy = LazyKt.lazy(ServiceHolder.INSTANCE);

    private MineBalanceApi getService() {
        return serviceLazy.getValue();
    }

    @Nullable
    public final Object fetchGjjData(@NotNull Continuation<? super YiBaoDataBean> continuation) {
        MineBalanceApi service = getService();
        // Only the housing fund request wraps its argument in a GjjBean; the medical insurance
        // request below passes a plain string.
        GjjBean gjjBean = new GjjBean("50602");
        return service.getHousingFund(gjjBean, continuation);
    }

    @Nullable
    public final Object fetchYiBaoData(@NotNull Continuation<? super YiBaoDataBean> continuation) {
        MineBalanceApi service = getService();
        return service.getMedicalInsurance("", continuation);
    }
}
