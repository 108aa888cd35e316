/*
 * Opens the dialer or places a call by sending a tel: intent from the application context, then
 * reports through the callback whether any activity could take it. Direct calls go through a
 * permission dialog first.
 */
package com.lanrelio.libs.android.base.utils

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.lanrelio.libs.android.support.AppFacade
import valnetor.android.permission.privacy.PermissionDialogs

/**
 * 描述: 拨打电话
 */
object PhoneCaller {

    /**
     * @param dial true dial 方式 false call 方式
     */
    @JvmStatic
    @JvmOverloads
    fun dialOrCall(
        number: String, dial: Boolean = false,
        callback: (success: Boolean) -> Unit = {},
    ) {
        // Kept as a lambda so it can run right away or later from the grant callback.
        val call: () -> Unit = {
            val action = if (dial) {
                Intent.ACTION_DIAL //打开拨号界面, 由用户拨出
            } else {
                Intent.ACTION_CALL //直接拨打
            }

            val intent = Intent(action)
            intent.data = Uri.fromParts("tel", number, null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(appContext.packageManager) == null) {
                callback(false)
            } else {
                // The NEW_TASK flag is required because this starts from an Application, not an
                // Activity.
                appContext.startActivity(intent)
                callback(true)
            }
        }

        //dial 方式直接执行, call 方式需要先申请权限
        if (dial) {
            call()
            return
        }

        // Denial reports false, and nothing is launched.
        PermissionDialogs.createCallPhoneDialog()
            .onDenied {
                callback(false)
            }
            .onGranted {
                call()
            }
            .request()
    }

    /**
     * App Context
     */
    private val appContext: Application
        get() = AppFacade.getApplication()
}
