/*
 * Makes Retrofit parse bodies as BaseResponse of the declared data type and wraps each call so
 * callers receive only the data: a Call<User> reads a BaseResponse<User> body.
 */
package com.lanrelio.libs.android.httpx.coroutines

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * HttpCallAdapter.
 */
internal class BaseResponseCallAdapter<R>(dataType: Type) : CallAdapter<BaseResponse<R>, Call<R>> {

    private val responseType: Type = BaseResponseType(dataType)

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<BaseResponse<R>>): Call<R> = BaseResponseCall(call)

}
