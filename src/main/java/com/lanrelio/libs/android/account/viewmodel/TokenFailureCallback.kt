/*
 * Cancel handler that ignores the possibly null throwable and passes null to result.q.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData

internal class TokenFailureCallback(private val result: MutableValueLiveData<Boolean>) :
	(Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		result.q(null)
	}
}
