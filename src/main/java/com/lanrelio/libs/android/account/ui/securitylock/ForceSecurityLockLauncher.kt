package com.lanrelio.libs.android.account.ui.securitylock

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.ao1
import com.alipay.deviceid.module.support.h6
import com.alipay.deviceid.module.support.ot0
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.securitylock.activity.ForceSecurityLockActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.LocusPasswordActivity
import com.lanrelio.libs.android.support.activity.ActivityResultObservable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ForceSecurityLockLauncher {

    @JvmStatic
    @JvmOverloads
    fun launchWithParams(
        activity: FragmentActivity,
        params: ForceSecurityLockParams? = null,
        receiver: ao1<ForceSecurityLockResult>
    ) {
        startForceSecurityLock(activity, params) { receiver.h(it) }
    }

    private fun parseResult(
        receiver: (ForceSecurityLockResult) -> Unit,
        activityResult: h6
    ) {
        receiver(
            when {
                // Any non-OK outcome or missing result extra becomes both flags false, so the
                // receiver never gets null.
                activityResult.a != Activity.RESULT_OK -> null
                else -> activityResult.b?.getParcelableExtra<ForceSecurityLockResult>(
                    "force_security_lock_result"
                )
            } ?: ForceSecurityLockResult(fingerprint = false, locusPassword = false)
        )
    }

    fun startForceSecurityLock(
        activity: FragmentActivity,
        params: ForceSecurityLockParams? = null,
        receiver: (ForceSecurityLockResult) -> Unit
    ) {
        val intent = ot0.a(activity, ForceSecurityLockActivity::class)
        // With null params no extra is put at all.
        params?.let { intent.putExtra("force_security_lock_params", it) }
        ActivityResultObservable.startForResult(activity, intent) {
            parseResult(receiver, it)
        }
    }

    fun openLocusPasswordUpdate(
        activity: FragmentActivity,
        receiver: (Boolean?) -> Unit,
    ) {
        val account = AccountService.instance

        // 未登录
        if (account.isLoggedOut()) {
            // Logged out: report null at once without starting the activity.
            receiver(null)
            return
        }

        val intent = ot0.a(activity, LocusPasswordActivity::class)
        // Only this extra separates update mode from verify. openLocusPasswordVerify starts the
        // same activity without it.
        intent.putExtra("is_update_mode", true)
        ActivityResultObservable.startForResult(activity, intent) {
            parseLocusUpdateResult(receiver, it)
        }
    }

    @JvmStatic
    fun updateLocusPassword(activity: FragmentActivity, receiver: ao1<Boolean?>) {
        openLocusPasswordUpdate(activity) { receiver.h(it) }
    }

    private fun parseLocusUpdateResult(
        receiver: (Boolean?) -> Unit,
        activityResult: h6
    ) {
        val data = activityResult.b
        receiver(
            if (activityResult.a == Activity.RESULT_OK && data != null) {
                data.getBooleanExtra("locus_password_action_result", false)
            } else {
                null
            }
        )
    }

    @JvmStatic
    fun verifyLocusPassword(activity: FragmentActivity, receiver: ao1<Boolean?>) {
        openLocusPasswordVerify(activity) { receiver.h(it) }
    }

    fun openLocusPasswordVerify(
        activity: FragmentActivity,
        receiver: (Boolean?) -> Unit,
    ) {
        val account = AccountService.instance

        // 未登录
        if (account.isLoggedOut()) {
            receiver(null)
            return
        }

        // Same activity as the update flow, but without is_update_mode.
        ActivityResultObservable.startForResult(activity, ot0.a(activity, LocusPasswordActivity::class)) {
            parseLocusVerifyResult(receiver, it)
        }
    }

    private fun parseLocusVerifyResult(
        receiver: (Boolean?) -> Unit,
        activityResult: h6
    ) {
        val data = activityResult.b
        receiver(
            if (activityResult.a == Activity.RESULT_OK && data != null) {
                data.getBooleanExtra("locus_password_action_result", false)
            } else {
                null
            }
        )
    }
}
