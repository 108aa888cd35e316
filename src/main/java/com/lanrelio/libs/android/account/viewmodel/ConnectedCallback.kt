/*
 * Handles a third-party bind callbacks object in two steps. First it registers a
 * ConnectedFailureCallback for cancellation, so a cancel passes null to result.q. Then it wraps
 * the object in the matching ThirdPartyBindRequest subtype and passes it to a state holder on the
 * view model.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.ThirdPartyBindCallbacks
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ThirdPartyBindRequest

internal class ConnectedCallback(
	private val viewModel: AccountViewModel,
	private val result: MutableValueLiveData<Boolean>
) :
	(ThirdPartyBindCallbacks.Alipay) -> Unit {
	override fun invoke(it: ThirdPartyBindCallbacks.Alipay) {
		it.invokeOnCancel(ConnectedFailureCallback(result))
		viewModel.wechatAuthState.q(ThirdPartyBindRequest.Alipay(it))
	}
}
