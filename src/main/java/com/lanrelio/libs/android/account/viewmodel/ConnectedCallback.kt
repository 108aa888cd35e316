package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.k52
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.sh

internal class ConnectedCallback(
	private val viewModel: AccountViewModel,
	private val result: MutableValueLiveData<Boolean>
) :
	(k52.a_2) -> Unit {
	override fun invoke(it: k52.a_2) {
		// The failure handler is attached before wechatAuthState is updated from the same object.
		it.e(ConnectedFailureCallback(result))
		viewModel.wechatAuthState.q(sh.a_2(it))
	}
}
