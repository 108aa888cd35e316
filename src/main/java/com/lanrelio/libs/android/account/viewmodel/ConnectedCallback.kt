package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.ThirdPartyBindCallbacks
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ThirdPartyBindRequest

internal class ConnectedCallback(
	private val viewModel: AccountViewModel,
	private val result: MutableValueLiveData<Boolean>
) :
	(ThirdPartyBindCallbacks.a_2) -> Unit {
	override fun invoke(it: ThirdPartyBindCallbacks.a_2) {
		// The failure handler is attached before wechatAuthState is updated from the same object.
		it.e(ConnectedFailureCallback(result))
		viewModel.wechatAuthState.q(ThirdPartyBindRequest.a_2(it))
	}
}
