package com.lanrelio.libs.android.base.core.interceptor;

import android.app.Application;
import android.content.Context;

import com.alipay.deviceid.module.support.i72;
import com.alipay.deviceid.module.support.p5;
import com.alipay.deviceid.module.support.t4;
import com.lanrelio.libs.android.support.router.api.RouteInterceptor;
import com.lanrelio.libs.android.support.router.api.RouteInterceptorDefaults;

import opensource.com.alibaba.android.arouter.facade.Postcard;
import opensource.com.alibaba.android.arouter.facade.annotation.Interceptor;
import opensource.com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import org.jetbrains.annotations.NotNull;

/**
 * ARouter runs interceptors in priority order and refuses two interceptors registered with the
 * same priority value.
 */
@Interceptor(priority = 1)
public class ArouterLoginInterceptor implements RouteInterceptor {


    @Override
    public void intercept(@NotNull i72 builder, @NotNull final AccountViewModel callback) {
        // Routes flagged with bit 1 require a logged-in user

        if ((builder.b() & 1) != 0) {
            // When this check is true the route is stopped: the callback gets an
            // IllegalStateException, t4.a().i() runs, and onContinue is skipped.
            if (p5.a().e()) {
                callback.onInterrupt(new IllegalStateException("用户未登录"));
                t4.a().i();
                return;
            }
        }
        // Reached by routes without bit 1 in b() and by flagged routes that pass the check above.
        callback.onContinue(builder);
    }

    @Override
    public void initApplication(Application application) {
        RouteInterceptorDefaults.initApplication(this, application);
    }

    @Override
    public void init(Context context) {
        RouteInterceptorDefaults.init(this, context);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // ARouter lifecycle calls are handed to RouteInterceptorDefaults along with this instance.
        RouteInterceptorDefaults.process(this, postcard, callback);
    }
}
