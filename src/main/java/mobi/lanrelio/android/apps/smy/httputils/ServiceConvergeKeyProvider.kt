/*
 * Fetches the ServiceConverge public key through KeyApi.fetchPublicKey at
 * ServiceConvergeConfig.baseUrl, reading the same PublicKeyBean shape as HaikouKeyProvider and
 * reporting the key and expiry through onCompleted.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import java.io.IOException

object ServiceConvergeKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "ServiceConverge"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(ServiceConvergeConfig.baseUrl).createService(
                KeyApi::class.java
            ).fetchPublicKey()
        val meta: PublicKeyBean? = generateMeta.execute().body()
        // A missing body gives null for both arguments. expireTime goes through toLongOrNull, so
        // "300" becomes 300L and non-numeric text becomes null. An IOException thrown by execute()
        // means onCompleted is never invoked.
        onCompleted.invoke(meta?.rsaPublicKey, meta?.expireTime?.toLongOrNull())
    }
}
