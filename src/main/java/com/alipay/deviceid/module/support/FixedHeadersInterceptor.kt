package com.alipay.deviceid.module.support

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the fixed headers of a client's configuration to each request. */
class FixedHeadersInterceptor(private val headers: Map<String, String>?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val fixed = headers
        if (fixed.isNullOrEmpty()) return chain.proceed(chain.request())
        val builder = chain.request().newBuilder()
        fixed.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
