package com.lanrelio.libs.android.support.router.api

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback

/** What a [RouteInterceptor] does with ARouter's calls unless it does more itself. */
object RouteInterceptorDefaults {

    /** Nothing to set up by default. */
    @JvmStatic
    fun initApplication(interceptor: RouteInterceptor, application: Application) {
    }

    /** ARouter makes the interceptor with a context: the interceptor gets its Application. */
    @JvmStatic
    fun init(interceptor: RouteInterceptor, context: Context) {
        interceptor.initApplication(context.applicationContext as Application)
    }

    @JvmStatic
    fun process(interceptor: RouteInterceptor, postcard: Postcard, callback: InterceptorCallback) {
        interceptor.intercept(postcard, callback)
    }
}
