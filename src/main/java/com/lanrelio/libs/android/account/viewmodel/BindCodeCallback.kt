/*
 * Failure handler for an HTTP call that always ends by passing false to result.q. Only some errors
 * get clearPending first; for example, error code "4001" skips it.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class BindCodeCallback(private val result: MutableValueLiveData<Boolean>) :
	(CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		// only error code "4000" is cleared before reporting the failure
		if (failure.getErrorCode() == "4000") failure.clearPending()
		result.q(false)
	}
}
