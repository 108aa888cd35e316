package valnetor.android.sdk.alipay.verifysdk

import com.alipay.deviceid.module.support.zn1

/**
 * Used when no Impl class is found; every verification completes at once with the given certifyId
 * and null.
 */
internal object DefaultVerifyService: AlipayVerifyService {

    private val defaultToken: String? = null

    override val metaInfo get() = defaultToken

    override suspend fun verify(certifyUrl: String, certifyId: String, enableLocation: Boolean): VerifyResult {
        return awaitVerify(certifyUrl, certifyId, enableLocation)
    }

    override fun startVerify(
        certifyUrl: String,
        certifyId: String,
        enableLocation: Boolean,
        output: zn1<VerifyResult>
    ) {
        // Answers synchronously, so awaitVerify resumes inside its own suspendCoroutine block.
        output.h(
            VerifyResult(certifyId, null)
        )
    }

    override fun startVerifyDefault(certifyUrl: String, certifyId: String, output: zn1<VerifyResult>) =
        verifyWithCallback(
            service = this,
            certifyUrl = certifyUrl,
            certifyId = certifyId,
            output = output
        )

}
