/*
 * Fetches an RSA public key and its expiry from the share service and passes both to the caller's
 * callback, which runs on the calling thread before getPublicKey returns.
 */
package com.lanrelio.libs.android.httputils

import com.alipay.deviceid.module.support.ShareApi
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler.PublicKeyProvider

/**
 * ShareConverge 服务的公钥获取.
 */
object SharePublicKeyProvider : PublicKeyProvider {

    override val keyName: String
        get() = "ShareConverge"

    override fun getPublicKey(onCompleted: (publicKey: String?, expireTime: Long?) -> Unit) {
        // The execute call blocks, and any I/O error is thrown to the caller instead of being
        // reported through onCompleted.
        val publicBean = HttpApiClient.getInstance(ShareModuleConfig.baseShareUrl)
            .createUnsafeService(ShareApi::class.java)
            .getRsaKey()
            .execute().body()

        // A null body gives (null, null), and an expireTime that is not a numeric string, such as
        // "abc", becomes null.
        onCompleted.invoke(publicBean?.rsaPublicKey, publicBean?.expireTime?.toLongOrNull())
    }
}
