/*
 * Wraps a Retrofit call whose body is a BaseResponse envelope and exposes only the envelope's
 * data, turning a non-200 envelope code into an ApiException. Timeout, cancellation, request and
 * state queries go straight to the delegate. execute throws conversion errors to its caller, while
 * enqueue routes them to the callback's onFailure.
 */
package com.lanrelio.libs.android.httpx.coroutines

import com.alipay.deviceid.module.support.ApiException
import com.lanrelio.libs.android.httpx.bean.BaseResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BaseResponseCall<Data>(
    private val delegate: Call<BaseResponse<Data>>
) : Call<Data> {

    @Suppress("ReplaceGetOrSet")
    private fun rewrap(inCall: Call<BaseResponse<Data>>): Call<Data> {
        return if (inCall == delegate) this else BaseResponseCall(inCall)
    }

    /**
     * HTTP 2xx with envelope code 200 yields the data as a success. A missing body, where the code
     * is null, throws ApiException(-1, ...). Any other code, such as 401, throws ApiException(401,
     * envelope message). Non-2xx HTTP responses stay error responses that carry the raw error
     * body.
     */
    @Suppress("ReplaceGetOrSet")
    private fun convertResponse(inResponse: Response<BaseResponse<Data>>): Response<Data> =
        if (inResponse.isSuccessful) {
            val body = inResponse.body()
            val code = body?.code

            when {
                code == 200 -> {
                    Response.success(body!!.data, inResponse.raw())
                }
                code == null -> {
                    throw ApiException(
                        -1,
                        inResponse.message()
                            ?: inResponse.errorBody()?.string()
                    )
                }
                else -> {
                    throw ApiException(body.code, body.message)
                }
            }
        } else {
            Response.error(inResponse.errorBody()!!, inResponse.raw())
        }


    override fun timeout(): Timeout = delegate.timeout()

    override fun execute(): Response<Data> {
        return convertResponse(delegate.execute())
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun enqueue(callback: Callback<Data>) {
        delegate.enqueue(object : Callback<BaseResponse<Data>> {
            override fun onFailure(call: Call<BaseResponse<Data>>, t: Throwable) {
                callback.onFailure(rewrap(call), t)
            }

            override fun onResponse(
                call: Call<BaseResponse<Data>>,
                response: Response<BaseResponse<Data>>
            ) {
                // Only the conversion is inside the try; anything callback.onResponse throws
                // propagates rather than being routed to onFailure.
                val newResponse = try {
                    convertResponse(response)
                } catch (t: Throwable) { // 此处是 convertResponse 中转换时的异常，需要回调到 onFailure
                    // Goes through this adapter's own onFailure, so the caller gets the rewrapped
                    // call rather than the raw delegate.
                    onFailure(call, t)
                    return
                }
                callback.onResponse(rewrap(call), newResponse)
            }

        })
    }

    override fun request(): Request = delegate.request()

    /**
     * The clone wraps a cloned delegate, so it is a fresh call that can be executed again.
     */
    override fun clone(): Call<Data> = BaseResponseCall(this.delegate.clone())
}
