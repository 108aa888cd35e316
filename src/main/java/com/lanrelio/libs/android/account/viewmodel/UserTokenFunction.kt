package com.lanrelio.libs.android.account.viewmodel

import com.alipay.deviceid.module.support.LoginTicketSource

internal class UserTokenFunction(private val generator: LoginTicketSource) :
	suspend () -> String {
	/**
	 * Suspends until the generator returns the ticket; any exception it throws reaches the caller.
	 */
	override suspend fun invoke(): String {
		return generator.fetchTicket()
	}
}
