/*
 * Default CertificationConfig.faceService, used until a real FaceCertificationService is assigned.
 * Each of the three methods ignores its arguments and returns a new LiveData built the same way,
 * so observers never share one instance.
 */
package com.lanrelio.libs.android.certification.facade

import androidx.lifecycle.LiveData

import com.alipay.deviceid.module.support.FaceCertificationService
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult

/**
 * Face service whose every request yields a result with code -1.
 */
object EmptyFaceService : FaceCertificationService {

    override fun certifyCurrentUser(disablePrivacyPrompt: Boolean): LiveData<FaceCertResult> {
        // FaceCertResult(-1) is passed to n on the fresh object before it is returned.
        return MutableValueLiveData<FaceCertResult>().also { it.n(FaceCertResult(-1)) }
    }

    override fun certifyIdentity(name: String, idcardNo: String): LiveData<FaceCertResult> {
        return MutableValueLiveData<FaceCertResult>().also { it.n(FaceCertResult(-1)) }
    }

    override fun certifyWithUrl(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): LiveData<FaceCertResult> {
        return MutableValueLiveData<FaceCertResult>().also { it.n(FaceCertResult(-1)) }
    }
}
