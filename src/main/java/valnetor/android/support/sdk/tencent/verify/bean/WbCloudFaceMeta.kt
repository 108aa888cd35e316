package valnetor.android.support.sdk.tencent.verify.bean

import androidx.annotation.Keep

/**
 * Face meta
 */
@Keep
data class WbCloudFaceMeta(
    var openApiSign: String? = null,
    var openApiUserId: String? = null,
    var agreementNo: String? = null,
    var authToken: String? = null,
    var openApiNonce: String? = null,
    var KeyLicence: String? = null,
    var faceId: String? = null,
    var openApiAppId: String? = null,
)
