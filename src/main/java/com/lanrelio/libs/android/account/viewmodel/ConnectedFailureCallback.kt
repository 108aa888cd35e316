package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.lk1

internal class ConnectedFailureCallback(private val result: lk1<Boolean>) :
	(Throwable?) -> Unit {
	/**
	 * The throwable is ignored; null is reported here, never false.
	 */
	override fun invoke(e: Throwable?) {
		result.q(null)
	}
}
