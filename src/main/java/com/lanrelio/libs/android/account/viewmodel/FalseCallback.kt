/*
 * Failure handler that leaves both the context and the failure untouched, with no clearPending
 * call. It just passes false to result.q.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class FalseCallback(private val result: MutableValueLiveData<Boolean>) :
	(CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		result.q(false)
	}
}
