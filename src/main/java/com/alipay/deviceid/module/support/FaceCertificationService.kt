package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult

/**
 * Face certification service: of the logged-in user (a), of a given name and ID number (b), or
 * through a certify url and id handed out by the server (c). Each result arrives once.
 */
interface FaceCertificationService {
    fun a(disablePrivacyPrompt: Boolean): LiveData<FaceCertResult>

    fun b(name: String, idcardNo: String): LiveData<FaceCertResult>

    fun c(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): LiveData<FaceCertResult>
}
