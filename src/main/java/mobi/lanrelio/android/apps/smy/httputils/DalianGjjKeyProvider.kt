/*
 * Fetches the dalianGjjSystem public key and its expiry from ServerUrls.INSTANCE.baseUrl through
 * DalianKeyApi.fetchGjjGenerateMeta, then reports both through onCompleted.
 */
package mobi.lanrelio.android.apps.smy.httputils

import com.alipay.deviceid.module.support.DalianKeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.bean.GenerateMeta
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.libs.android.main.http.ServerUrls
import java.io.IOException

object DalianGjjKeyProvider : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
    override val keyName: String = "dalianGjjSystem"

    @Throws(IOException::class)
    override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
        val generateMeta =
            HttpApiClient.getInstance(ServerUrls.INSTANCE.baseUrl).createService(
                DalianKeyApi::class.java
            ).fetchGjjGenerateMeta()
        val meta: GenerateMeta? = generateMeta.execute().body()
        // onCompleted runs only after execute() returns. A missing body passes two nulls, and an
        // expire_time such as "86400" becomes 86400L while text that is not a number becomes null.
        onCompleted.invoke(meta?.public_key, meta?.expire_time?.toLongOrNull())
    }
}
