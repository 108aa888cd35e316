package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.d_2

internal class NullResultCallback(private val result: MutableValueLiveData<String>) :
	(d_2, HttpApiFailure) -> Unit {
	/**
	 * Every HTTP failure gives null; its error code and context are ignored.
	 */
	override fun invoke(context: d_2, failure: HttpApiFailure) {
		result.q(null)
	}
}
