/*
 * Fetches the Haikou public key through KeyApi.fetchLegacyPublicKey at GlobalConfigFacade.baseUrl.
 * It reads a PublicKeyBean, whose fields are rsaPublicKey and expireTime rather than public_key
 * and expire_time.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.PublicKeyBean
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.support.GlobalConfigFacade
import java.io.IOException

object HaikouKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "Haikou"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(GlobalConfigFacade.baseUrl).createService(
                KeyApi::class.java
            ).fetchLegacyPublicKey()
        val meta: PublicKeyBean? = generateMeta.execute().body()
        // expireTime is a string parsed with toLongOrNull, so "1200" gives 1200L and "" gives
        // null. An empty body yields two nulls, and an IOException from execute() propagates
        // before the callback runs.
        onCompleted.invoke(meta?.rsaPublicKey, meta?.expireTime?.toLongOrNull())
    }
}
