/*
 * Failure handler that first hands the HTTP failure to the LoginTicketSource through
 * onLoginFailure. After that call returns, it passes false to result.q; the context goes unused.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.LoginTicketSource
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.CoroutineContext

internal class ForwardCallback(
	private val target: LoginTicketSource,
	private val result: MutableValueLiveData<Boolean>
) : (CoroutineContext, HttpApiFailure) -> Unit {
	override fun invoke(context: CoroutineContext, failure: HttpApiFailure) {
		target.onLoginFailure(failure)
		result.q(false)
	}
}
