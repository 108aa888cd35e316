package com.alipay.sdk.app

import android.app.Activity

/**
 * Test stand-in for Alipay's auth call (the SDK's AuthTask, which the app's AlipayAuthTaskImpl calls): on the test
 * class path it comes before the SDK's own, whose bytecode Robolectric can't instrument for a shadow (ASM fails to
 * compute its frames). The Alipay user [account] signed in on the phone authorizes signed auth info (RSA2, an app id),
 * answering with that user's auth code, which the stand-in server turns into the user's openId.
 */
class AuthTask(private val activity: Activity) {

    @Synchronized
    fun authV2(authInfo: String, isShowLoading: Boolean): Map<String, String> {
        val params = authInfo.split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        if (params["sign_type"] != "RSA2" || params["sign"].isNullOrEmpty() || params["app_id"].isNullOrEmpty()) {
            return mapOf("resultStatus" to "4001", "memo" to "订单参数错误", "result" to "")
        }
        val result = "success=\"true\"&result_code=\"200\"&app_id=\"${params["app_id"]}\"&auth_code=\"$account\"" +
            "&scope=\"${params["scope"]}\"&target_id=\"${params["target_id"]}\""
        return mapOf("resultStatus" to "9000", "memo" to "处理成功", "result" to result)
    }

    companion object {
        /** The Alipay user signed in on the phone. */
        @JvmStatic
        var account = ""
    }
}
