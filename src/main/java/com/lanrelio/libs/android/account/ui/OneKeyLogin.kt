/*
 * Chains two asynchronous steps: the carrier SDK's token callback starts the login activity, and
 * that activity's result, not the token, decides what callback receives, so callback only ever
 * gets true or null, never false.
 */
package com.lanrelio.libs.android.account.ui

import android.app.Activity
import android.content.Intent
import com.carrier.onekey.CarrierAuth
import com.lanrelio.libs.android.account.ui.activity.BstOnekeyLoginActivity
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import com.lanrelio.libs.android.support.ui.toast.ToastCompat
import valnetor.android.util.AppContext

/**
 * 本机号码一键登录：运营商 SDK 取得本机号码的 token，交给 BstOnekeyLoginActivity 登录。
 * 登录成功回调 true；取不到 token（可按 showErrorToast 提示）或登录未成功回调 null（留在当前页）。
 */
object OneKeyLogin {

    @JvmStatic
    fun loginWithErrorToast(showErrorToast: Boolean, callback: (Boolean?) -> Unit) {
        CarrierAuth.getToken(AppContext.application, object : CarrierAuth.Callback {
            override fun onToken(token: String, operatorType: String) {
                val intent = Intent(AppContext.application, BstOnekeyLoginActivity::class.java)
                    .putExtra("bstToken", token)
                    .putExtra("operatorType", operatorType)
                // Any result code but RESULT_OK, a cancel included, maps to null, the same value a
                // token error gives, so callers can't tell the two apart.
                ActivityResultObservable.start(intent) { result ->
                    callback(if (result.resultCode == Activity.RESULT_OK) true else null)
                }
            }

            override fun onError(message: String) {
                // The SDK's message is shown only when asked for; callback gets null either way.
                if (showErrorToast) ToastCompat.showShort2(message)
                callback(null)
            }
        })
    }
}
