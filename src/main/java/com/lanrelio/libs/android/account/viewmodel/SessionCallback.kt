package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.l52
import com.alipay.deviceid.module.support.MutableValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SessionCallback(
	private val scope: CoroutineScope,
	private val result: MutableValueLiveData<Boolean>,
	private val viewModel: AccountViewModel
) : (l52) -> Unit {
	/**
	 * The failure handler is set synchronously; the bind lookup is launched in scope rather than
	 * awaited here.
	 */
	override fun invoke(it: l52) {
		it.e(SessionFailureCallback(result))
		scope.launch {
			SessionSuspend(viewModel, it).start()
		}
	}
}
