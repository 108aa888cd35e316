/*
 * Contract for face verifiers: callers check isSupported, which defaults to true, then observe the
 * LiveData returned by verify; the companion builds instances through the TencentVerify factory.
 */
package valnetor.android.support.sdk.tencent.verify

import android.app.Activity

import androidx.lifecycle.LiveData

import valnetor.android.support.sdk.tencent.verify.bean.TencentVerifyResult
import valnetor.android.support.sdk.tencent.verify.bean.WbCloudFaceMeta

interface TencentVerifier {
    fun isSupported(): Boolean = true

    fun verify(meta: WbCloudFaceMeta?): LiveData<TencentVerifyResult>

    companion object {

        @JvmStatic
        fun createVerifier(activity: Activity): TencentVerifier = TencentVerify.createVerifier(activity)

    }
}
