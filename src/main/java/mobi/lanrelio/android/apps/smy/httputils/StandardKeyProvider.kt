/*
 * Fetches the Standard public key through KeyApi.fetchKenGenMeta at GlobalConfigFacade.baseUrl.
 * The KenGenMeta expire_time already matches the callback's Long? type.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.KenGenMeta
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.support.GlobalConfigFacade
import java.io.IOException

object StandardKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "Standard"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(GlobalConfigFacade.baseUrl).createService(
                KeyApi::class.java
            ).fetchKenGenMeta()
        val meta: KenGenMeta? = generateMeta.execute().body()
        // Unlike the other providers, expire_time is passed through unparsed. A null body still
        // gives two nulls, and an IOException from execute() propagates before the callback.
        onCompleted.invoke(meta?.public_key, meta?.expire_time)
    }
}
