package com.lanrelio.libs.android.support.sdk.alipay.verify

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.AlipayVerifyResult

/**
 * **支付宝身份核实服务**, found by [AlipayVerifyServiceProvider] as its `Impl` object.
 */
interface AlipayVerifyServiceInterface {
    fun getMetaInfo(): String?

    fun verify(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): LiveData<AlipayVerifyResult>
}
