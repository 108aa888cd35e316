/*
 * Handles a pending login user. It attaches TokenFailureCallback to its cancellation, so a cancel
 * passes null to result, then launches TokenSuspend for the user in scope. invoke returns before
 * the launched work completes.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.MutableValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TokenSessionCallback(
	private val scope: CoroutineScope,
	private val result: MutableValueLiveData<Boolean>,
	private val viewModel: AccountViewModel
) : (PendingLoginUser) -> Unit {
	override fun invoke(it: PendingLoginUser) {
		it.invokeOnCancel(TokenFailureCallback(result))
		scope.launch {
			TokenSuspend(viewModel, it).start()
		}
	}
}
