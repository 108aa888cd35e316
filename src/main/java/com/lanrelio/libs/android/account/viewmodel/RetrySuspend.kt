package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.l52
import com.alipay.deviceid.module.support.o00

internal class RetrySuspend(
	private val viewModel: AccountViewModel,
	private val connection: l52
) {
	/**
	 * bindResult is read before the fetch but written only after it completes.
	 */
	suspend fun start() {
		val session = viewModel.bindResult
		val bind = viewModel.fetchPlatformBindInfo(connection.a.a)
		session.q(o00(connection, bind))
	}
}
