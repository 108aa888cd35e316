/*
 * Builds OkHttp calls for subclasses, which supply the url and method. execute adds a TGT header
 * carrying userToken to a copy of defaultHeaders, then takes the client builder, which is created
 * once per instance with timeouts, optional built-in certificates and logging. It attaches the
 * header interceptor to that builder before creating the call. Call withUserToken before execute,
 * or the header is sent empty.
 */
package com.lanrelio.libs.android.account.oauth.request

import android.app.Application
import android.os.Build
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.http.HttpsCertificateUtil
import com.lanrelio.libs.android.http.logger.HttpLogger2
import com.lanrelio.libs.android.support.AppFacade
import com.lanrelio.libs.android.support.GlobalConfigFacade
import com.lanrelio.libs.android.support.utils.AppInfoHelper
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 网络接口请求
 * <p/>
 *
 */
abstract class ApiRequest {

    protected val application: Application
        get() = AppFacade.getApplication()

    protected open val requestBody: RequestBody? = null
    /**
     * The timeouts are read only when clientBuilder is first accessed, so changing them after that
     * has no effect on the cached builder.
     */
    protected var connectTimeoutMillis = 8_000L
    protected var readTimeoutMillis = 8_000L
    protected var writeTimeoutMillis = 8_000L

    protected abstract val url: HttpUrl

    protected abstract val method: String

    protected val clientId: String = GlobalConfigFacade.baseUrl

    protected open val defaultHeaders: Headers = Headers.Builder()
        .build()

    protected var userToken = ""

    open fun execute(): Call {
        // Adds TGT to a fresh builder copied from defaultHeaders, so the shared defaults stay
        // unchanged between calls.
        val request = Request.Builder().url(url).method(method, requestBody)
            .headers(defaultHeaders.newBuilder().add("TGT", userToken).build()).build()
        // interceptorLazy always returns the same object, so this check keeps repeated execute
        // calls on one instance from stacking duplicate interceptors.
        if (!clientBuilder.interceptors().contains(interceptor)) {
            clientBuilder.addInterceptor(interceptor)
        }
        // Each execute builds a new OkHttpClient from the cached builder.
        return clientBuilder.build().newCall(request)
    }

    private val clientBuilderLazy: Lazy<OkHttpClient.Builder> = lazy {
        buildClient()
    }

    protected val clientBuilder: OkHttpClient.Builder
        get() = clientBuilderLazy.value

    /**
     * Runs once, through clientBuilderLazy, on first access. The logger is added here, before
     * execute adds the header interceptor, so it sits earlier in the interceptor chain.
     */
    protected open fun buildClient(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().connectTimeout(
            connectTimeoutMillis, TimeUnit.MILLISECONDS
        ).readTimeout(
            readTimeoutMillis, TimeUnit.MILLISECONDS
        ).writeTimeout(
            writeTimeoutMillis, TimeUnit.MILLISECONDS
        )

        // 使用内置证书设置 https，无法创建时沿用平台默认校验
        HttpsCertificateUtil.createSslSocketFactory(
            *HttpApiClient.instance().certificates()
        )?.let { s ->
            builder.sslSocketFactory(s.sslSocketFactory, s.trustManager)
        }

        // setup logging
        builder.addInterceptor(
            HttpLogger2(GlobalConfigFacade.isLogEnabled)
        )

        return builder
    }

    private val interceptorLazy: Lazy<Interceptor> = lazy {
        createInterceptor()
    }

    protected val interceptor: Interceptor
        get() = interceptorLazy.value

    /**
     * Created once per instance. An override replaces the extra headers that every request gets.
     */
    protected open fun createInterceptor(): Interceptor {
        // addHeader appends, so a header already on the request is sent twice rather than
        // replaced.
        return Interceptor { chain ->
            val original = chain.request()

            // Request customization: add request headers
            val requestBuilder = original.newBuilder()
                .addHeader("User-Agent", GlobalConfigFacade.userAgent)
                .addHeader("system-version", Build.VERSION.RELEASE)
                .addHeader("eshimin-version", AppInfoHelper.getVersionName())

            val request = requestBuilder.build()
            chain.proceed(request)
        }
    }

    /**
     * Returns this so it can be chained, e.g. withUserToken(t).execute().
     */
    fun withUserToken(userToken: String): ApiRequest {
        this.userToken = userToken
        return this;
    }
}
