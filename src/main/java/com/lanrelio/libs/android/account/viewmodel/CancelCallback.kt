/*
 * Failure handler with the same steps as AbortCallback: clearPending on the HTTP failure, and only
 * after that false to result.q.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class CancelCallback(private val result: MutableValueLiveData<Boolean>) :
	(CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		failure.clearPending()
		result.q(false)
	}
}
