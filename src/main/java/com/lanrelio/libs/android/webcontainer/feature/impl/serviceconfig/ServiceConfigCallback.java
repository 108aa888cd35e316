package com.lanrelio.libs.android.webcontainer.feature.impl.serviceconfig;

import com.alipay.deviceid.module.support.lp1;
import com.alipay.deviceid.module.support.qi2;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge;

import kotlin.u;

import org.jetbrains.annotations.Nullable;

final class ServiceConfigCallback<T> implements lp1 {

    final y10<Boolean> continuation;
    final ServiceConverge service;

    ServiceConfigCallback(y10<? super Boolean> continuation,
                          ServiceConverge service) {
        this.continuation = (y10<Boolean>) continuation;
        this.service = service;
    }

    @Override
    public void a(Object result) {
        // Any result that is not a qi2 fails this cast with ClassCastException.
        handleServiceConfig((qi2) result);
    }

    public final void handleServiceConfig(@Nullable qi2 it) {
        if (it == null) {
            // 没有设置就认做未开启。
            y10<Boolean> target = continuation;
            u.a_2 companion = u.Companion;
            target.resumeWith(u.b(false));
        }
        else {
            // Saved before resuming, so code that continues after true can already read it from
            // service.
            service.saveService(it);
            y10<Boolean> target = continuation;
            u.a_2 companion = u.Companion;
            target.resumeWith(u.b(true));
        }
    }
}
