/*
 * Fetches platform bind info for the pending user's userId through the view model. Then it passes
 * a SecurityLockLoginRequest built from the user and that info to bindResult.q; if the fetch
 * throws, nothing is passed.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.SecurityLockLoginRequest

internal class SessionSuspend(
	private val viewModel: AccountViewModel,
	private val connection: PendingLoginUser
) {
	suspend fun start() {
		val session = viewModel.bindResult
		val bind = viewModel.fetchPlatformBindInfo(connection.user.userId)
		session.q(SecurityLockLoginRequest(connection, bind))
	}
}
