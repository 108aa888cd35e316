/*
 * Fetches platform bind info through the view model for the pending user's userId. Then it passes
 * a SecurityLockLoginRequest combining the user and that info to bindResult.q; an exception from
 * the fetch skips this.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.SecurityLockLoginRequest

internal class TokenSuspend(
	private val viewModel: AccountViewModel,
	private val connection: PendingLoginUser
) {
	suspend fun start() {
		val session = viewModel.bindResult
		val bind = viewModel.fetchPlatformBindInfo(connection.user.userId)
		session.q(SecurityLockLoginRequest(connection, bind))
	}
}
