package valnetor.android.account.login.util

import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The account server's login level for a mobile (the path is the stand-in server's choice). */
interface LoginApi {
    @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
    @FormUrlEncoded
    @POST("account/account/infoByMobile")
    suspend fun fetchInfoByMobile(@Field("mobile") mobile: String): InfoByMobileBean
}
