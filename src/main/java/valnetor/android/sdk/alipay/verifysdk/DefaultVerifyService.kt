/*
 * A fallback verification service that performs no real check. It reports no meta info, and
 * startVerify hands the consumer a result right away, built from the given certify id and a null
 * second argument. The suspend and default entry points both loop back through startVerify, so
 * they get the same immediate result.
 */
package valnetor.android.sdk.alipay.verifysdk

import androidx.core.util.Consumer

internal object DefaultVerifyService: AlipayVerifyService {

    private val defaultToken: String? = null

    override fun getMetaInfo() = defaultToken

    override suspend fun verify(certifyUrl: String, certifyId: String, disablePrivacyPrompt: Boolean): VerifyResult {
        // The flag is passed as awaitVerify's enableLocation argument, which awaitVerify forwards
        // back unchanged as disablePrivacyPrompt.
        return awaitVerify(certifyUrl, certifyId, disablePrivacyPrompt)
    }

    override fun startVerify(
        certifyUrl: String,
        certifyId: String,
        disablePrivacyPrompt: Boolean,
        output: Consumer<in VerifyResult>
    ) {
        output.accept(
            VerifyResult(certifyId, null)
        )
    }

    override fun startVerifyDefault(certifyUrl: String, certifyId: String, output: Consumer<in VerifyResult>) =
        verifyWithCallback(
            service = this,
            certifyUrl = certifyUrl,
            certifyId = certifyId,
            output = output
        )

}
