package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo

/**
 * The account as the certification module sees it: the user id, whether the user is logged out
 * (e), the login (d) and mobile binding (g) requests, and the user's certification info (h, m).
 */
interface CertificationAccountService {
    val userId: String?

    fun d(): LiveData<Boolean>

    fun e(): Boolean

    fun g(): LiveData<Boolean>

    fun h(): LiveData<CUserInfo?>

    fun m(): LiveData<CUserInfo?>
}
