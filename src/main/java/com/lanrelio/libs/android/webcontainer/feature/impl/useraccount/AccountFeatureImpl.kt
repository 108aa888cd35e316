/*
 * Exposes the account service's login, verification and token state to the web container as a
 * VerificationFeature. Apart from verifyUrl, the properties query AccountService.locate() on each
 * read, so they reflect the current state. verifyUrl is parsed once from GlobalConfig2.ssoUrl at
 * construction. isPassedAwait suspends until the account pages' visibility LiveData delivers a
 * value.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.useraccount

import android.net.Uri
import com.alipay.deviceid.module.support.CertificationHelper
import androidx.lifecycle.Observer
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.VerificationFeature
import valnetor.android.common.GlobalConfig2
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class AccountFeatureImpl(
    private val webContainer: WebContainer3,
) : VerificationFeature {
    private val ssoUri: Uri = Uri.parse(GlobalConfig2.ssoUrl)

    override suspend fun resetCertification(): Boolean? {
        CertificationHelper.resetCertification()
        // Null is returned whatever the certification helper does.
        return null
    }

    override val isEnabled: Boolean
        get() = AccountService.locate().isLoggedIn()

    override val status: VerificationFeature.VerificationStatus?
        get() = when (AccountService.locate().observeUser().value?.verificationState) {
            // No current user, or no verification state on it, yields a null status rather than
            // NON.
            null -> null
            is VerificationState.Idle -> VerificationFeature.VerificationStatus.NON
            is VerificationState.Verifying -> VerificationFeature.VerificationStatus.VERIFYING
            is VerificationState.Passed -> VerificationFeature.VerificationStatus.PASSED
            is VerificationState.Denied -> VerificationFeature.VerificationStatus.FAILED
        }

    override val realName
        get() = AccountService.locate().token

    override val verifyUrl: Uri
        get() = ssoUri

    override suspend fun isPassedAwait(): Boolean = suspendCoroutine {
        // observeForever delivers the LiveData's current value at once when one is already set, so
        // the coroutine may resume without waiting for a change.
        AccountPages.locate().observeVisible().observeForever(ResumeCallback(it))
    }

    private class ResumeCallback(
        private val cont: Continuation<Boolean>,
    ) : Observer<Boolean> {
        override fun onChanged(value: Boolean) = cont.resumeWith(Result.success(value))
    }
}
