/*
 * Calls the repository's bindMobile with the three stored strings in constructor order and passes
 * the returned tgt to result.q. If bindMobile throws, result.q is not reached.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.MutableValueLiveData

internal class PlatformBindSuspend(
	private val result: MutableValueLiveData<String>,
	private val viewModel: AccountViewModel,
	private val first: String,
	private val second: String,
	private val third: String
) {
	suspend fun platformBind() {
		val tgt = viewModel.repository.bindMobile(first, second, third).tgt
		result.q(tgt)
	}
}
