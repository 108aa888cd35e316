/*
 * Fallback verifier used when no factory is registered: it reports no support and answers each
 * verify call with a failed result.
 */
package valnetor.android.support.sdk.tencent.verify

import androidx.lifecycle.LiveData

import com.alipay.deviceid.module.support.MutableValueLiveData

import valnetor.android.support.sdk.tencent.verify.bean.TencentVerifyResult
import valnetor.android.support.sdk.tencent.verify.bean.WbCloudFaceMeta

object NotImplementedVerifier : TencentVerifier {

    override fun isSupported() = false

    override fun verify(meta: WbCloudFaceMeta?): LiveData<TencentVerifyResult> {
        val liveData = MutableValueLiveData<TencentVerifyResult>()
        // Each call gets a new LiveData already set to status -1, echoing the caller's meta, with
        // reason copied from the message.
        liveData.value = TencentVerifyResult(-1, meta).also {
            it.resultMessage = "接口未实现"
            it.reason = it.resultMessage
            it.resultCode = "404"
        }
        return liveData
    }

}
