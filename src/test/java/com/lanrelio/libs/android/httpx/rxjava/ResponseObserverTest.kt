/*
 * Feeds two BaseResponse values through an Observable into a ResponseObserver subclass that
 * records each callback. A code-200 response must reach onSuccess with its data, and a code-500
 * one must reach onFailure with its code. The base onFailure must show the response's message as
 * the latest toast.
 */
package com.lanrelio.libs.android.httpx.rxjava

import com.lanrelio.libs.android.httpx.bean.BaseResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResponseObserverTest {
    private val results = mutableListOf<String>()

    /**
     * onFailure calls super so that the base class's own handling, checked through the toast
     * below, still runs.
     */
    private val observer = object : ResponseObserver<String>() {
        override fun onSuccess(data: String?) {
            results += "ok:$data"
        }

        override fun onFailure(code: String, message: String?) {
            results += "fail:$code"
            super.onFailure(code, message)
        }
    }

    private fun response(code: Int, data: String?, message: String?) =
        BaseResponse<String>().apply { setCode(code); setData(data); setMessage(message) }

    @Test
    fun successDeliversData_failureCodeIsReportedAndToasted() {
        Observable.just(response(200, "d", null), response(500, null, "服务繁忙")).subscribe(observer)
        // Drains the main looper so any work the observer posted there has run before the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("ok:d", "fail:500"), results)
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
    }
}
