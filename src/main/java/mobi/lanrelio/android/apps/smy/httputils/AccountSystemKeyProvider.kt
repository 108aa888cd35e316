/*
 * Fetches the AccountSystem public key and its expiry from the account server at
 * GlobalConfigFacade.baseAccountUrl through KeyApi.fetchGenerateMeta, then hands both to the
 * caller's callback.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.GenerateMeta
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.support.GlobalConfigFacade
import java.io.IOException

object AccountSystemKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "AccountSystem"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(GlobalConfigFacade.baseAccountUrl).createService(
                KeyApi::class.java
            ).fetchGenerateMeta()
        val meta: GenerateMeta? = generateMeta.execute().body()
        // A null body gives two nulls, and expire_time is parsed leniently, so "3600" becomes
        // 3600L while a non-numeric value becomes null. If execute() throws an IOException, it
        // propagates and onCompleted is not called.
        onCompleted.invoke(meta?.public_key, meta?.expire_time?.toLongOrNull())
    }
}
