/*
 * Handles a pending login user. It registers SessionFailureCallback so a cancel passes null to
 * result, then launches SessionSuspend for the user in scope. invoke does not wait for the
 * launched work to finish.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.MutableValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionCallback(
	private val scope: CoroutineScope,
	private val result: MutableValueLiveData<Boolean>,
	private val viewModel: AccountViewModel
) : (PendingLoginUser) -> Unit {
	override fun invoke(it: PendingLoginUser) {
		it.invokeOnCancel(SessionFailureCallback(result))
		scope.launch {
			SessionSuspend(viewModel, it).start()
		}
	}
}
