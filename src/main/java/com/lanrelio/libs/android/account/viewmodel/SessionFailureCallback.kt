/*
 * Cancel handler that passes null to result.q and does not look at the throwable.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData

internal class SessionFailureCallback(private val result: MutableValueLiveData<Boolean>) :
	(Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		result.q(null)
	}
}
