/*
 * Bridges the callback-style startVerify to two kinds of callers. One passes the consumer straight
 * through on the main thread, and the other suspends until a result arrives.
 */
package valnetor.android.sdk.alipay.verifysdk

import androidx.annotation.MainThread

import androidx.core.util.Consumer

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@MainThread
fun verifyWithCallback(
    service: AlipayVerifyService,
    certifyUrl: String,
    certifyId: String,
    output: Consumer<in VerifyResult>
) {
    // This callback path never disables the privacy prompt.
    service.startVerify(
        certifyUrl = certifyUrl,
        certifyId = certifyId,
        disablePrivacyPrompt = false,
        output = output
    )
}

suspend fun AlipayVerifyService.awaitVerify(
    certifyUrl: String,
    certifyId: String,
    enableLocation: Boolean
): VerifyResult {
    // Ensures startVerify runs on the main thread; immediate skips the redispatch when the caller
    // is already there.
    return withContext(Dispatchers.Main.immediate) {
        suspendCoroutine { continuation ->
            startVerify(
                certifyUrl = certifyUrl,
                certifyId = certifyId,
                disablePrivacyPrompt = enableLocation,
                output = ResumeCallback(this, continuation)
            )
        }
    }
}
