/*
 * Declares a face-verification service with a callback-based startVerify, plus a suspending verify
 * and startVerifyDefault built on top of it. The companion gets the instance and its availability
 * from ServiceLocator.
 */
package valnetor.android.sdk.alipay.verifysdk

import androidx.annotation.MainThread
import androidx.core.util.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

interface AlipayVerifyService {
    fun getMetaInfo(): String?

    @MainThread
    fun startVerify(
        certifyUrl: String,
        certifyId: String,
        disablePrivacyPrompt: Boolean,
        output: Consumer<in VerifyResult>,
    )

    /**
     * Suspends until startVerify hands over its result. The consumer must be called once, because
     * resuming a suspendCoroutine continuation a second time throws.
     */
    suspend fun verify(
        certifyUrl: String,
        certifyId: String,
        disablePrivacyPrompt: Boolean,
    ): VerifyResult = suspendCoroutine { cont ->
        startVerify(certifyUrl, certifyId, disablePrivacyPrompt) { result ->
            cont.resume(result)
        }
    }

    /**
     * Passes true for disablePrivacyPrompt, so AlipayVerifyServiceImpl skips its confirmation
     * dialog.
     */
    @MainThread
    fun startVerifyDefault(
        certifyUrl: String,
        certifyId: String,
        output: Consumer<in VerifyResult>,
    ) {
        startVerify(certifyUrl, certifyId, true, output)
    }

    companion object {
        @JvmStatic
        val service: AlipayVerifyService
            get() = ServiceLocator.getService()

        val isAvailable: Boolean
            get() = ServiceLocator.isServiceAvailable()

        @JvmStatic
        fun init() {
            return
        }
    }
}
