/*
 * Failure handler for a String holder: on any HTTP failure it passes null to result.q and leaves
 * the failure and the context untouched.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class NullResultCallback(private val result: MutableValueLiveData<String>) :
	(CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		result.q(null)
	}
}
