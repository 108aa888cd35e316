package com.alipay.deviceid.module.support

/**
 * The share module's service: whether shared services can be opened (and the share SDK is
 * used), the code a share link brings in, and opening the pending shared service.
 */
interface ShareOpenService {
    fun isShareEnabled(): Boolean = true

    fun onShareCode(code: String?)

    fun openShareService()
}
