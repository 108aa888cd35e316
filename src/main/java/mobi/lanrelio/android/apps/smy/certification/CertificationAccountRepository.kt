/*
 * Adapts the account module to CertificationAccountService as LiveData for the certification code.
 * navigateLogin, observeVerified and observeUserInfo each create a new MutableValueLiveData. They
 * pass every emission of an account LiveData to it through a private helper, using observeForever,
 * so no lifecycle owner is involved. currentUserInfo reads the current user only once. isLoggedOut
 * and userId delegate directly to AccountService. User records become CUserInfo through
 * toCUserInfo.
 */
package mobi.lanrelio.android.apps.smy.certification

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.LoginUser
import com.alipay.deviceid.module.support.CertificationAccountService
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo

/**
 * 将用户账号模块和实名认证数据进行合并
 */
object CertificationAccountRepository : CertificationAccountService {
    override fun navigateLogin(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        // Each call registers a new forever observer on the account login result and returns a new
        // LiveData.
        AccountPages.locate().navigateLogin(true).observeForever {
            liveData.postLoginStatus(it)
        }
        return liveData
    }

    override fun isLoggedOut(): Boolean = AccountService.locate().isLoggedOut()

    override fun observeVerified(): LiveData<Boolean> {
        val liveData = MutableValueLiveData<Boolean>()
        AccountPages.locate().observeVerified().observeForever {
            liveData.postBooleanValue(it)
        }
        return liveData
    }

    override val userId: String? get() = AccountService.locate().userId

    override fun currentUserInfo(): LiveData<CUserInfo?> {
        val result = MutableValueLiveData<CUserInfo?>()
        // The current user is read once, so later changes are not forwarded here; observeUserInfo() follows
        // updates.
        val user = AccountService.locate().observeUser().value
        // A missing current user gives null, the same result as a verification state toCUserInfo
        // does not map.
        if (user == null) {
            result.n(null)
        } else {
            result.n(toCUserInfo(user.verificationState, user.mobile))
        }
        return result
    }

    override fun observeUserInfo(): LiveData<CUserInfo?> {
        val liveData = MutableValueLiveData<CUserInfo?>()
        AccountService.locate().observeUpdate().observeForever {
            liveData.postUserInfo(it)
        }
        return liveData
    }

    private fun MutableValueLiveData<Boolean>.postLoginStatus(status: Boolean) {
        n(status)
    }

    private fun MutableValueLiveData<Boolean>.postBooleanValue(value: Boolean) {
        n(value)
    }

    /**
     * Called for each observeUpdate emission; a null user gives null instead of being dropped.
     */
    private fun MutableValueLiveData<CUserInfo?>.postUserInfo(user: LoginUser?) {
        if (user == null) {
            n(null)
        } else {
            n(toCUserInfo(user.verificationState, user.mobile))
        }
    }

    /**
     * Status codes are 0 idle, 1 verifying, 2 passed and -1 denied. Only Verifying and Denied add
     * the picture, only Denied adds the reason, and any other state gives null. Both callers fill
     * userId with user.mobile, so Passed with mobile "m" gives CUserInfo(2, name, idCard, "m").
     */
    private fun toCUserInfo(state: VerificationState, userId: String?): CUserInfo? {
        return when (state) {
            is VerificationState.Idle -> CUserInfo(0, "", "", userId)
            is VerificationState.Passed -> CUserInfo(2, state.name, state.idCard, userId)
            is VerificationState.Verifying -> CUserInfo(1, state.name, state.idCard, userId, state.picture)
            is VerificationState.Denied -> CUserInfo(-1, state.name, state.idCard, userId, state.picture, state.reason)
            else -> null
        }
    }
}
