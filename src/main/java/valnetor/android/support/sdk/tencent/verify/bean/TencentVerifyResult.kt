/*
 * Mutable record of one verification outcome; status defaults to -1, and JvmField exposes each
 * field directly to Java callers.
 */
package valnetor.android.support.sdk.tencent.verify.bean

import androidx.annotation.Keep

@Keep
data class TencentVerifyResult(
    @JvmField var status: Int = -1,               //人脸验证状态
    @JvmField var meta: WbCloudFaceMeta?,         //上一次传入的数据
    @JvmField var resultMessage: String? = null,
    @JvmField var reason: String? = null,
    @JvmField var resultCode: String? = null,     //错误码
)
