package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.lk1

internal class TokenFailureCallback(private val result: lk1<Boolean>) :
	(Throwable?) -> Unit {
	/**
	 * The throwable is discarded; result always receives null here.
	 */
	override fun invoke(e: Throwable?) {
		result.q(null)
	}
}
