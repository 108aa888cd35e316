/*
 * Adds RequestSigner's headers to each request and then passes the request on down the OkHttp
 * chain.
 */
package com.lanrelio.libs.android.httpx.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class SignInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val signHeaders = RequestSigner.signRequest(originalRequest.url)
        val requestBuilder = originalRequest.newBuilder()
        // The signature is computed again on each call to intercept. addHeader appends, so any
        // header of the same name that is already there stays beside the new one.
        signHeaders.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        return chain.proceed(requestBuilder.build())
    }
}
