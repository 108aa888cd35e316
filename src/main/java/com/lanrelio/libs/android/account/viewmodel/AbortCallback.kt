package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.lk1
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailure
import kotlin.coroutines.d_2

internal class AbortCallback(private val result: lk1<Boolean>) :
	(d_2, HttpApiFailure) -> Unit {
	override fun invoke(context: d_2, failure: HttpApiFailure) {
		// Same as CancelCallback: clears pending for any failure, then reports false.
		failure.clearPending()
		result.q(false)
	}
}
