/*
 * Selects the envelope-unwrapping adapter for service methods declared as Call<T> and leaves every
 * other return type to Retrofit's other factories.
 */
package com.lanrelio.libs.android.httpx.coroutines

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 用于网络数据返回数据的转换.
 */
object BaseResponseCallAdapterFactory : CallAdapter.Factory() {

    private fun isCallType(type: Type) = getRawType(type) == Call::class.java

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<out Any, out Any>? {
        // Returning null passes the method on to the next factory; raw Call, Call<ResponseBody>
        // and non-Call types all take that path.
        if (returnType !is ParameterizedType) {
            return null
        }
        if (isCallType(returnType)) {
            val type = getParameterUpperBound(0, returnType)
            if (type == ResponseBody::class.java) {
                return null
            }
            return BaseResponseCallAdapter<Any>(type)
        }
        return null
    }

}
