/*
 * Builds the SignVerifyApi service for callers that need it. A shared instance creates an
 * HttpApiClient for a base URL that the production flag chooses, and the smy.server system
 * property can override that URL.
 */
package mobi.lanrelio.android.apps.smy.webcontainer

import com.lanrelio.libs.android.http.HttpApiClient
import valnetor.android.common.GlobalConfig2

internal class ApiServiceFactory : () -> SignVerifyApi {

    companion object{
        val instance:ApiServiceFactory = ApiServiceFactory()
    }

    override fun invoke():SignVerifyApi {

        // The client is looked up again each time this factory is invoked. Holding it in a lazy
        // property keeps that to one call.
        val config = HttpApiClient.getInstance(
            if (GlobalConfig2.isProduction)
                System.getProperty("smy.server", "https://testapps.portal.example/")
            else
                System.getProperty("smy.server", "https://apps.portal.example/")
        )

        return config.createService(SignVerifyApi::class.java)
    }

}
