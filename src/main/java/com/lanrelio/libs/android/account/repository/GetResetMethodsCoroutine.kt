package com.lanrelio.libs.android.account.repository

/**
 * Passes all three values, including nulls, straight to the server.
 */
suspend fun AccountRepository2.getResetMethodsCoroutine(
    name: String?,
    idCard: String?,
    mobile: String?
) = apiService.getResetPasswordMethods(name, idCard, mobile)
