package com.lanrelio.libs.android.account.repository

/**
 * Passes all three values straight to the server, nulls as empty.
 */
suspend fun AccountRepository2.getResetMethodsCoroutine(
    name: String?,
    idCard: String?,
    mobile: String?
) = apiService.getResetPasswordMethods(name.orEmpty(), idCard.orEmpty(), mobile.orEmpty())
