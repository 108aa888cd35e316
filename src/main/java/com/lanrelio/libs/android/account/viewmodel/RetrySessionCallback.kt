/*
 * Handles a pending login user. It registers RetryFailureCallback so a cancel passes null to
 * result, then launches a coroutine in scope that runs RetrySuspend for that user. invoke returns
 * without waiting for that coroutine.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.MutableValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RetrySessionCallback(
	private val scope: CoroutineScope,
	private val result: MutableValueLiveData<Boolean>,
	private val viewModel: AccountViewModel
) : (PendingLoginUser) -> Unit {
	override fun invoke(it: PendingLoginUser) {
		it.invokeOnCancel(RetryFailureCallback(result))
		scope.launch {
			RetrySuspend(viewModel, it).start()
		}
	}
}
