package valnetor.android.sdk.alipay.verifysdk

import com.alipay.deviceid.module.support.zn1

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope

/**
 * Turns one zn1 result into the return value of a suspended awaitVerify call.
 */
internal class ResumeCallback(
    private val scope: CoroutineScope,
    private val continuation: Continuation<VerifyResult>
) : zn1<VerifyResult> {

    // A failing resume (e.g. a second result) is swallowed.
    override fun h(it: VerifyResult) {
        runCatching { continuation.resume(it) }
    }

}
