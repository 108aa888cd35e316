/*
 * Supplies the Behavior service's RSA public key and its expiry by fetching them from the
 * statistics API. keyName ties this provider to the same SERVICE_NAME that
 * BehaviorDigitalEnvelopeHandler uses.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.apiservice

import androidx.annotation.Keep
import com.alipay.deviceid.module.support.BehaviorStatisticsApi
import com.lanrelio.apps.android.library.statistics.smy.utils.UrlUtils
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import java.io.IOException

@Keep
object BehaviorPublicKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (key: String?, expireTime: Long?) -> Unit) {
        // execute() makes a blocking call on the calling thread.
        val result =
            HttpApiClient.getInstance(UrlUtils.baseUrl).createUnsafeService(BehaviorStatisticsApi::class.java).fetchPublicKey().execute().body()
        // A missing body gives two nulls, and an expireTime that is not a number gives a null
        // expiry.
        onCompleted(result?.rsaPublicKey, result?.expireTime?.toLongOrNull())
    }

    override val keyName: String = BehaviorDigitalEnvelopeHandler.SERVICE_NAME

}
