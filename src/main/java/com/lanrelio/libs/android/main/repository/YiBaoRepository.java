package com.lanrelio.libs.android.main.repository;

import com.alipay.deviceid.module.support.az0;
import com.alipay.deviceid.module.support.q50;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.main.bean.YiBaoDataBean;
import com.lanrelio.libs.android.main.http.GjjBean;

import kotlin.h;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YiBaoRepository {

    /**
     * Every call resolves the service through serviceLazy; ServiceHolder is the factory behind it.
     */
    @NotNull
    private final az0 serviceLazy = h.a(ServiceHolder.INSTANCE);

    private q50 getService() {
        return (q50) serviceLazy.getValue();
    }

    @Nullable
    public final Object fetchGjjData(@NotNull y10<? super YiBaoDataBean> continuation) {
        q50 service = getService();
        GjjBean gjjBean = new GjjBean("50602");
        return service.a(gjjBean, continuation);
    }

    @Nullable
    public final Object fetchYiBaoData(@NotNull y10<? super YiBaoDataBean> continuation) {
        q50 service = getService();
        return service.c("", continuation);
    }
}
