package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.d_2

internal class CancelCallback(private val result: MutableValueLiveData<Boolean>) :
	(d_2, HttpApiFailure) -> Unit {
	override fun invoke(context: d_2, failure: HttpApiFailure) {
		// Unlike BindCodeCallback, pending is cleared for every error code.
		failure.clearPending()
		result.q(false)
	}
}
