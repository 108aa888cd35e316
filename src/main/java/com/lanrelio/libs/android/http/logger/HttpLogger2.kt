package com.lanrelio.libs.android.http.logger

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response with its body to [HttpLogger.defaultLogger] while [enabled].
 */
class HttpLogger2(enabled: Boolean) : Interceptor {

    private val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { HttpLogger.defaultLogger.log(it) })
        .setLevel(if (enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
