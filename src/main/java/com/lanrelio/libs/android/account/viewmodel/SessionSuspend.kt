package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.l52
import com.alipay.deviceid.module.support.o00

internal class SessionSuspend(
	private val viewModel: AccountViewModel,
	private val connection: l52
) {
	/**
	 * bindResult changes only if fetchPlatformBindInfo returns; if it throws, nothing is written.
	 */
	suspend fun start() {
		val session = viewModel.bindResult
		val bind = viewModel.fetchPlatformBindInfo(connection.a.a)
		session.q(o00(connection, bind))
	}
}
