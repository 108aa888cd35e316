/*
 * Default CertificationConfig.authProvider, in use until a real CertificationAccountService is
 * set. userId is a constant null. Each LiveData method returns a new MutableValueLiveData that is
 * handed a fixed value through n, and isLoggedOut returns false directly.
 */
package com.lanrelio.libs.android.certification.facade

import androidx.lifecycle.LiveData

import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.CertificationAccountService
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo

/**
 * User service that reports no user: every flag is false and every user info is null.
 */
object EmptyUserService : CertificationAccountService {

    override val userId: String? = null

    override fun navigateLogin(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().also { it.n(false) }
    }

    override fun observeVerified(): LiveData<Boolean> {
        return MutableValueLiveData<Boolean>().also { it.n(false) }
    }

    override fun currentUserInfo(): LiveData<CUserInfo?> {
        return MutableValueLiveData<CUserInfo?>().also { it.n(null) }
    }

    override fun observeUserInfo(): LiveData<CUserInfo?> {
        return MutableValueLiveData<CUserInfo?>().also { it.n(null) }
    }

    /**
     * Answered synchronously, unlike the LiveData methods above.
     */
    override fun isLoggedOut(): Boolean {
        return false
    }

}
