package valnetor.android.sdk.alipay.verifysdk

import androidx.annotation.MainThread

import com.alipay.deviceid.module.support.zn1

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@MainThread
fun verifyWithCallback(
    service: AlipayVerifyService,
    certifyUrl: String,
    certifyId: String,
    output: zn1<VerifyResult>
) {
    // This callback path always turns location off.
    service.startVerify(
        certifyUrl = certifyUrl,
        certifyId = certifyId,
        enableLocation = false,
        output = output
    )
}

suspend fun AlipayVerifyService.awaitVerify(
    certifyUrl: String,
    certifyId: String,
    enableLocation: Boolean
): VerifyResult {
    // startVerify always runs on the main thread; immediate skips a redispatch when the caller is
    // already there.
    return withContext(Dispatchers.Main.immediate) {
        suspendCoroutine { continuation ->
            startVerify(
                certifyUrl = certifyUrl,
                certifyId = certifyId,
                enableLocation = enableLocation,
                output = ResumeCallback(this, continuation)
            )
        }
    }
}
