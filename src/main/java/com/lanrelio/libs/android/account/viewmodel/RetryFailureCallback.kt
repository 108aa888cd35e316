/*
 * Cancel handler that ignores the throwable and passes null to result.q, a Boolean holder.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData

internal class RetryFailureCallback(private val result: MutableValueLiveData<Boolean>) :
	(Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		result.q(null)
	}
}
