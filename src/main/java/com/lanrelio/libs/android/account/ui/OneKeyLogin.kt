package com.lanrelio.libs.android.account.ui

import android.app.Activity
import android.content.Intent
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import valnetor.android.util.AppContext

/**
 * 一键登录：打开一键登录页（OneKeyLoginDialogActivity，它自己提示出错），登录成功回调 true，
 * 用户退出则回调 null（留在当前页）。
 */
object OneKeyLogin {
    private const val ONE_KEY_LOGIN_PAGE = "valnetor.android.account.login.OneKeyLoginDialogActivity"

    @JvmStatic
    fun loginWithErrorToast(showErrorToast: Boolean, callback: (Boolean?) -> Unit) {
        val intent = Intent().setClassName(AppContext.application, ONE_KEY_LOGIN_PAGE)
            .putExtra("level", 0)
            .putExtra("showErrorToast", showErrorToast)
        ActivityResultObservable.start(intent) { result ->
            callback(if (result.a == Activity.RESULT_OK) true else null)
        }
    }
}
