/*
 * Routes each request by the DigitalEnvelopeHandler annotation on the Retrofit service method
 * named in the request's Invocation tag. Requests without that tag or annotation pass through
 * untouched. Annotated ones go to a handler of the annotated class, along with the annotation's
 * encrypt flag and response field names. Each handler class is built once per interceptor and
 * reused.
 */
package com.lanrelio.libs.android.httpx.secure

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException

/**
 * 接口数字信封的拦截器
 */
class DigitalEnvelopeInterceptor(context: Context) : Interceptor {
    private val appContext = context.applicationContext
    private val handlerCache by lazy { HashMap<Class<out AbstractDigitalEnvelopeHandler>, AbstractDigitalEnvelopeHandler>() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val handlerAnno = request
            .tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(DigitalEnvelopeHandler::class.java)
            ?: return chain.proceed(request)
        val handlerClass = handlerAnno.value.java
        // Lookup and reflective construction share one lock, so concurrent calls never build two
        // handlers of one class. The class needs a public constructor taking a Context. A failed
        // construction is thrown as an IOException and is not cached, so the next request tries
        // again.
        val handler = synchronized(handlerCache) { handlerCache[handlerClass] ?: try {
            val constructor = handlerClass.getConstructor(Context::class.java)
            constructor.isAccessible = true
            constructor.newInstance(appContext)
        } catch (t: Throwable) {
            throw IOException("构造数字信封处理器失败", t)
        }.also { handlerCache[handlerClass] = it } }
        return handler.intercept(
            chain,
            handlerAnno.encryptFlag,
            DigitalEnvelopeHandler.FieldNames(handlerAnno.codeFieldName, handlerAnno.messageFieldName, handlerAnno.dataFieldName)
        )
    }
}
