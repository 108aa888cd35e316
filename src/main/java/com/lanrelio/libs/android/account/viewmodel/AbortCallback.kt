/*
 * Failure handler for an HTTP call that ignores the coroutine context. It calls clearPending on
 * the failure first, then passes false to result.q, whatever the error.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class AbortCallback(private val result: MutableValueLiveData<Boolean>) :
	(CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		failure.clearPending()
		result.q(false)
	}
}
