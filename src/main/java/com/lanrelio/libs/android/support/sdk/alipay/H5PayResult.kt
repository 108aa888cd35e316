package com.lanrelio.libs.android.support.sdk.alipay

/**
 * The answer of a web payment that Alipay took over: its result code and the page to return to.
 */
data class H5PayResult(val resultCode: String?, val returnUrl: String?)
