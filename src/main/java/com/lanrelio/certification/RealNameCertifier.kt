/*
 * Handles certification completion by checking connectivity and login, then observing user info
 * and opening the screen that matches the user's status. Each route starts its Intent from the top
 * Activity if there is one. Otherwise it uses the application context plus a new-task flag. Status
 * 0 with no mobile number waits for a verified signal before opening the method screen. Statuses
 * other than 2, 1, -1 and 0 open nothing.
 */
package com.lanrelio.certification

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanrelio.certification.activity.UserAuthApplyInfoActivity
import com.lanrelio.certification.activity.UserAuthMethodActivity
import com.lanrelio.certification.activity.UserAuthPassedActivity
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.certification.facade.CertificationCallback
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo
import valnetor.android.util.AppContext
import valnetor.android.util.network.NetworkMonitor
import valnetor.android.util.toast.ToastUtil

/**
 * 实名认证流程
 */
object RealNameCertifier:CertificationCallback {

    // 根据认证状态打开对应页面，没有前台Activity时以新任务启动
    private fun routeByUserStatus(info: CUserInfo?) {
        // Null user info opens no screen.
        val user = info ?: return
        when {
            user.status == 2 -> {
                val context: Context = AppContext.application
                val intent = Intent(context, UserAuthPassedActivity::class.java)
                intent.putExtra("realName",user.name)
                intent.putExtra("idCard",user.idCard)
                val target: Context = AppContext.getTopActivity() ?: context
                // Starting an Activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (target !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                target.startActivity(intent)
            }
            user.status == 1 || user.status == -1 -> {
                val context: Context = AppContext.application
                val intent = Intent(context, UserAuthApplyInfoActivity::class.java)
                intent.putExtra("whereFrom","realName")
                val target: Context = AppContext.getTopActivity() ?: context
                if (target !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                target.startActivity(intent)
            }
            user.status == 0 -> {
                val context: Context = AppContext.application
                val intent = Intent(context, UserAuthMethodActivity::class.java)
                val target: Context = AppContext.getTopActivity() ?: context
                if (target !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // 没有手机号时先走绑定流程，成功后再进入认证方式页面
                if (user.mobile.isNullOrEmpty()) {
                    // The target context is fixed at this moment. Each true emission of the
                    // verified state starts the method screen; false does nothing.
                    CertificationConfig.authProvider.observeVerified().observeForever { it ->
                        if (it) {
                            target.startActivity(intent)
                        }
                    }
                    return
                }
                target.startActivity(intent)
            }

        }
    }

    override fun onComplete() {
        // Both checks run before anything is observed, so offline or logged-out users get only a
        // toast.
        if (!NetworkMonitor.isConnected) {
            ToastUtil.showShort("网络开小差，请稍后再试！")
            return
        }
        if (CertificationConfig.authProvider.isLoggedOut()) {
            ToastUtil.showShort("请先登录")
            return
        }
        // 获取认证状态
        CertificationConfig.authProvider.observeUserInfo()
            .observeForever {
                // Every emission of user info routes again, so a later status change can open
                // another screen.
                routeByUserStatus(it)

            }


    }

}
