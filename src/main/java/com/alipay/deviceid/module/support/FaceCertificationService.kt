package com.alipay.deviceid.module.support

import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult

/**
 * Face certification service: of the logged-in user, of a given name and ID number, or
 * through a certify url and id handed out by the server. Each result arrives once.
 */
interface FaceCertificationService {
    fun certifyCurrentUser(disablePrivacyPrompt: Boolean): LiveData<FaceCertResult>

    fun certifyIdentity(name: String, idcardNo: String): LiveData<FaceCertResult>

    fun certifyWithUrl(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): LiveData<FaceCertResult>
}
