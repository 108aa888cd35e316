package com.lanrelio.libs.android.http

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class HttpApiClientTest {
    interface EchoApi {
        @GET("echo")
        fun echo(): Call<String>
    }

    private val mock = MockWebServer()

    @After
    fun tearDown() = mock.shutdown()

    @Test
    fun fetchesTheServersPublicKey() {
        val server = ApiServer.start(0)
        try {
            val meta = ClientConfigBuilder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(BaseResponseCallAdapterFactory)
                .retrofitBuilder(server.url())
                .createService(KeyApi::class.java)
                .fetchGenerateMeta()
                .execute().body()!!
            assertFalse(meta.public_key.isNullOrEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun baseResponseIsUnwrapped_andAFailureCodeBecomesApiException() {
        mock.enqueue(MockResponse().setBody("""{"code":200,"data":"ok"}"""))
        mock.enqueue(MockResponse().setBody("""{"code":10005,"message":"token expired"}"""))
        val api = ClientConfigBuilder()
            .addHeader("appId", "smy")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory)
            .retrofitBuilder(mock.url("/").toString())
            .createService(EchoApi::class.java)

        assertEquals("ok", api.echo().execute().body())
        assertEquals("smy", mock.takeRequest().getHeader("appId"))
        try {
            api.echo().execute()
            fail("expected ApiException")
        } catch (e: ApiException) {
            assertEquals("10005", e.errorCode())
            assertTrue(e.message == "token expired")
        }
    }
}
