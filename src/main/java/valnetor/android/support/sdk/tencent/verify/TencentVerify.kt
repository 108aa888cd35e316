/*
 * Holds one process-wide verifier factory that setVerifyFactory must install before createVerifier
 * runs, or callers get the unsupported fallback; a later call replaces the earlier factory.
 */
package valnetor.android.support.sdk.tencent.verify

import android.app.Activity

object TencentVerify {

    private lateinit var tencentVerifyFactory: (Activity) -> TencentVerifier

    @JvmStatic
    fun setVerifyFactory(block: (Activity) -> TencentVerifier) {
        tencentVerifyFactory = block
    }

    // Falls back to NotImplementedVerifier until a factory has been set
    fun createVerifier(activity: Activity): TencentVerifier {
        if (this::tencentVerifyFactory.isInitialized) {
            return tencentVerifyFactory(activity)
        }
        return NotImplementedVerifier
    }

}
