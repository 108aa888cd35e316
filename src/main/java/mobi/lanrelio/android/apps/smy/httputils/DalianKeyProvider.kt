/*
 * Fetches the dalianSystem public key and its expiry through DalianKeyApi.fetchSystemGenerateMeta.
 * It shares its base URL and API interface with DalianGjjKeyProvider and differs only in endpoint
 * and keyName.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.DalianKeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.GenerateMeta
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.main.http.ServerUrls
import java.io.IOException

object DalianKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "dalianSystem"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(ServerUrls.INSTANCE.baseUrl).createService(
                DalianKeyApi::class.java
            ).fetchSystemGenerateMeta()
        val meta: GenerateMeta? = generateMeta.execute().body()
        // A null body or a non-numeric expire_time becomes null in the callback, for example "abc"
        // gives null and "600" gives 600L. An IOException from execute() skips the callback
        // entirely.
        onCompleted.invoke(meta?.public_key, meta?.expire_time?.toLongOrNull())
    }
}
