package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.d_2

internal class BindCodeCallback(private val result: MutableValueLiveData<Boolean>) :
	(d_2, HttpApiFailure) -> Unit {
	/**
	 * Every failure reports false, whatever its error code; only the clearing step depends on it.
	 */
	override fun invoke(context: d_2, failure: HttpApiFailure) {
		// only error code "4000" is cleared before reporting the failure
		if (failure.errorCode == "4000") failure.clearPending()
		result.q(false)
	}
}
