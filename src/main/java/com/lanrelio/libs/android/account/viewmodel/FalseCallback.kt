package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.d_2

internal class FalseCallback(private val result: MutableValueLiveData<Boolean>) :
	(d_2, HttpApiFailure) -> Unit {
	/**
	 * Reports false without clearing pending, unlike CancelCallback and AbortCallback.
	 */
	override fun invoke(context: d_2, failure: HttpApiFailure) {
		result.q(false)
	}
}
