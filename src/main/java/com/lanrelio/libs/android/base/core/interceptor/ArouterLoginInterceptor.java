package com.lanrelio.libs.android.base.core.interceptor;

import android.app.Application;
import android.content.Context;

import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.support.router.api.RouteInterceptor;
import com.lanrelio.libs.android.support.router.api.RouteInterceptorDefaults;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * ARouter runs interceptors in priority order and refuses two interceptors registered with the
 * same priority value. ARouter's annotation processor takes only a class that names IInterceptor
 * itself, hence the second interface.
 */
@Interceptor(priority = 1)
public class ArouterLoginInterceptor implements RouteInterceptor, IInterceptor {


    @Override
    public void intercept(@NotNull Postcard builder, @NotNull final InterceptorCallback callback) {
        // Routes flagged with bit 1 require a logged-in user

        if ((builder.getExtra() & 1) != 0) {
            // When this check is true the route is stopped: the callback gets an
            // IllegalStateException, the login opens, and onContinue is skipped.
            if (AccountService.locate().isLoggedOut()) {
                callback.onInterrupt(new IllegalStateException("用户未登录"));
                AccountPages.locate().observeVisible();
                return;
            }
        }
        // Reached by routes without bit 1 in their extra flags and by flagged routes that pass the check above.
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
