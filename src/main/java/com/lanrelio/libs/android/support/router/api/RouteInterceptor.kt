package com.lanrelio.libs.android.support.router.api

import android.app.Application
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * A route interceptor of the app: ARouter's [process] is handed to [intercept] (see
 * [RouteInterceptorDefaults]), which lets the route go on or stops it through the callback.
 */
interface RouteInterceptor : IInterceptor {

    fun intercept(postcard: Postcard, callback: InterceptorCallback)

    fun initApplication(application: Application)
}
