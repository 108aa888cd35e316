/*
 * Starts the forced security lock screen and the gesture password screen, then turns each activity
 * result into a callback value. The Java-facing @JvmStatic methods wrap a Consumer in a Kotlin
 * lambda and delegate to the matching Kotlin method. The security lock flow always hands its
 * receiver a ForceSecurityLockResult, falling back to an all-false one. The gesture password flows
 * hand their receiver null when the account is logged out or no usable result comes back, and
 * otherwise a boolean read from the result intent. Update mode and verify mode start the same
 * activity and differ only by the "is_update_mode" extra.
 */
package com.lanrelio.libs.android.account.ui.securitylock

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import androidx.core.util.Consumer
import com.alipay.deviceid.module.support.ActivityResultData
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
        receiver: Consumer<ForceSecurityLockResult>
    ) {
        // @JvmOverloads lets Java callers leave out params, so they get the same flow as
        // startForceSecurityLock.
        startForceSecurityLock(activity, params) { receiver.accept(it) }
    }

    private fun parseResult(
        receiver: (ForceSecurityLockResult) -> Unit,
        activityResult: ActivityResultData
    ) {
        receiver(
            when {
                // Any code other than RESULT_OK, such as a cancel, gives null here. So do a
                // missing data intent and a missing extra. All of these fall through to the
                // all-false result, whose eitherPassed is false.
                activityResult.resultCode != Activity.RESULT_OK -> null
                else -> activityResult.data?.getParcelableExtra<ForceSecurityLockResult>(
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
        val intent = Intent(activity, ForceSecurityLockActivity::class.java)
        // When params is null, no extra is put at all, rather than a null value under the key.
        params?.let { intent.putExtra("force_security_lock_params", it) }
        ActivityResultObservable.start(activity, intent) {
            parseResult(receiver, it)
        }
    }

    fun openLocusPasswordUpdate(
        activity: FragmentActivity,
        receiver: (Boolean?) -> Unit,
    ) {
        val account = AccountService.locate()

        // 未登录
        if (account.isLoggedOut()) {
            receiver(null)
            return
        }

        val intent = Intent(activity, LocusPasswordActivity::class.java)
        // This flag is the only difference from openLocusPasswordVerify, which starts the same
        // activity without it.
        intent.putExtra("is_update_mode", true)
        ActivityResultObservable.start(activity, intent) {
            parseLocusUpdateResult(receiver, it)
        }
    }

    @JvmStatic
    fun updateLocusPassword(activity: FragmentActivity, receiver: Consumer<Boolean?>) {
        openLocusPasswordUpdate(activity) { receiver.accept(it) }
    }

    private fun parseLocusUpdateResult(
        receiver: (Boolean?) -> Unit,
        activityResult: ActivityResultData
    ) {
        val data = activityResult.data
        receiver(
            if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                // If an OK result carries no such extra, this reads false, whereas a non-OK code
                // or a missing intent gives null. Callers can therefore tell a failed action from
                // no answer.
                data.getBooleanExtra("locus_password_action_result", false)
            } else {
                null
            }
        )
    }

    @JvmStatic
    fun verifyLocusPassword(activity: FragmentActivity, receiver: Consumer<Boolean?>) {
        openLocusPasswordVerify(activity) { receiver.accept(it) }
    }

    fun openLocusPasswordVerify(
        activity: FragmentActivity,
        receiver: (Boolean?) -> Unit,
    ) {
        val account = AccountService.locate()

        // 未登录
        if (account.isLoggedOut()) {
            receiver(null)
            return
        }

        // No mode extra is put here, so this is the verify flow rather than the update flow.
        ActivityResultObservable.start(activity, Intent(activity, LocusPasswordActivity::class.java)) {
            parseLocusVerifyResult(receiver, it)
        }
    }

    private fun parseLocusVerifyResult(
        receiver: (Boolean?) -> Unit,
        activityResult: ActivityResultData
    ) {
        val data = activityResult.data
        receiver(
            if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                data.getBooleanExtra("locus_password_action_result", false)
            } else {
                null
            }
        )
    }
}
