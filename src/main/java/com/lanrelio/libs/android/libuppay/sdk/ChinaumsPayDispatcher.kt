/*
 * Holds a single process-wide payment callback and translates result bundles into ChinaumsPayBean
 * values for it. handlePayResult maps success, fail and cancel, compared case-insensitively, to
 * codes 200, 201 and 404. Any other or missing result, a null bundle, or the absence of a
 * registered callback produces no dispatch.
 */
package com.lanrelio.libs.android.libuppay.sdk

import android.os.Bundle

object ChinaumsPayDispatcher {
    private var currentCallback: PayResultCallback? = null

    interface PayResultCallback {
        fun onPayResult(chinaumsPayBean: ChinaumsPayBean)
    }

    fun registerCallback(chinaumsPayCallBack: PayResultCallback) {
        // Registering replaces any earlier callback, so only the latest one receives results.
        currentCallback = chinaumsPayCallBack
    }

    fun dispatch(chinaumsPayBean: ChinaumsPayBean) {
        if (currentCallback != null) {
            currentCallback!!.onPayResult(chinaumsPayBean)
        }
    }

    fun handlePayResult(bundle: Bundle?) {
        if (bundle != null) {
            val result = bundle.getString("pay_result")
            val desc = bundle.getString("pay_desc")
            try {
                if ("success".equals(result, ignoreCase = true)) {
                    dispatch(ChinaumsPayBean(200, "支付成功"))
                } else if ("fail".equals(result, ignoreCase = true)) {
                    dispatch(
                        ChinaumsPayBean(
                            201,
                            if (desc.isNullOrEmpty()) "支付失败" else desc
                        )
                    )
                } else if ("cancel".equals(result, ignoreCase = true)) {
                    dispatch(ChinaumsPayBean(404, "用户取消了支付"))
                }
            } catch (e: Exception) {
            }
        }
    }
}
