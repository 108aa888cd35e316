package com.lanrelio.libs.android.httpx.secure

import com.lanrelio.libs.android.http.ClientConfigBuilder
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory
import com.lanrelio.libs.android.httpx.secure.impl.AccountSystemDigitalEnvelopeHandler
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import server.ApiServer
import valnetor.android.common.GlobalConfig2

@RunWith(RobolectricTestRunner::class)
class DigitalEnvelopeTest {
    interface SmsApi {
        @DigitalEnvelopeHandler(AccountSystemDigitalEnvelopeHandler::class)
        @GET("account/account/sendCode")
        fun sendCode(@Query("mobile") mobile: String): Call<Any?>
    }

    // As the application sets the client up once: these become the defaults the key providers use.
    private val config by lazy {
        ClientConfigBuilder()
            .addInterceptor(DigitalEnvelopeInterceptor(RuntimeEnvironment.getApplication()))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory)
            .saveAsDefaults()
    }

    private fun api(url: String) = config.retrofitBuilder(url).createService(SmsApi::class.java)

    @Test
    fun requestIsSealedWithTheServersKey_andTheServerOpensIt() {
        val server = System.getProperty(ApiServer.PROPERTY)!!
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(server) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)

        // What goes on the wire: the sealed key and data, not the plain query.
        val mock = MockWebServer()
        mock.enqueue(MockResponse().setBody("""{"code":200,"data":null}"""))
        runCatching { api(mock.url("/").toString()).sendCode("13800000009").execute() }
        val sent = mock.takeRequest().requestUrl!!
        mock.shutdown()
        assertNull(sent.queryParameter("mobile"))
        assertFalse(sent.queryParameter("key").isNullOrEmpty())
        assertFalse(sent.queryParameter("data").isNullOrEmpty())

        // The stand-in server finds "mobile" only after opening the envelope with its own key.
        assertTrue(api(server).sendCode("13800000009").execute().isSuccessful)
    }

    @Test
    fun sessionKeysAreSixteenCharactersOfMoreThanHexDigits() {
        // Their 16 ASCII bytes are the AES key; hex digits would give it only 64 random bits.
        val keys = List(20) { DigitalEnvelopeHelper.generateAesKey()!! }
        assertTrue(keys.all { it.length == 16 })
        assertTrue(keys.joinToString("").toSet().size > 16)
    }
}
