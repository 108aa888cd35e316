/*
 * Fetches platform bind info through the view model using the pending user's userId. It then
 * passes a SecurityLockLoginRequest that pairs the user with that info to bindResult.q; a throw
 * from the fetch skips this.
 */
package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.PendingLoginUser
import com.alipay.deviceid.module.support.SecurityLockLoginRequest

internal class RetrySuspend(
	private val viewModel: AccountViewModel,
	private val connection: PendingLoginUser
) {
	suspend fun start() {
		val session = viewModel.bindResult
		val bind = viewModel.fetchPlatformBindInfo(connection.user.userId)
		session.q(SecurityLockLoginRequest(connection, bind))
	}
}
