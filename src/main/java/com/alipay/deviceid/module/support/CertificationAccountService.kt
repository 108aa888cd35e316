package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo

/**
 * The account as the certification module sees it: the user id, whether the user is logged out,
 * the login and verification requests, and the user's certification info (now, and as it changes).
 */
interface CertificationAccountService {
    val userId: String?

    fun navigateLogin(): LiveData<Boolean>

    fun isLoggedOut(): Boolean

    fun observeVerified(): LiveData<Boolean>

    fun currentUserInfo(): LiveData<CUserInfo?>

    fun observeUserInfo(): LiveData<CUserInfo?>
}
