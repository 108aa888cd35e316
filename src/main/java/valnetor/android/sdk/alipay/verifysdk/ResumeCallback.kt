/*
 * Turns a coroutine continuation into a Consumer, so that a callback-style startVerify call
 * resumes the suspended awaitVerify caller with the delivered result.
 */
package valnetor.android.sdk.alipay.verifysdk

import androidx.core.util.Consumer

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope

internal class ResumeCallback(
    private val scope: CoroutineScope,
    private val continuation: Continuation<VerifyResult>
) : Consumer<VerifyResult> {

    // A failing resume (e.g. a second result) is swallowed.
    override fun accept(it: VerifyResult) {
        runCatching { continuation.resume(it) }
    }

}
