/*
 * Tests the HTTP client set up through ClientConfigBuilder. It covers fetching a key from a local
 * ApiServer and unwrapping the code/data envelope with BaseResponseCallAdapterFactory. It also
 * checks that headers added on derived or fresh builders stay out of existing clients and saved
 * defaults, and that an app certificate still works alongside the system trust store over HTTPS.
 * Responses are queued on MockWebServer with enqueue, and the received requests are read back in
 * the same order with takeRequest.
 */
package com.lanrelio.libs.android.http

import com.alipay.deviceid.module.support.ApiException
import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.httpx.coroutines.BaseResponseCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.bouncycastle.x509.X509V3CertificateGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import server.ApiServer
import java.io.File
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.security.auth.x500.X500Principal

@RunWith(RobolectricTestRunner::class)
class HttpApiClientTest {
    /**
     * Retrofit interface with one GET on echo under the base URL. With the base-response adapter,
     * body() yields the unwrapped data rather than the envelope.
     */
    interface EchoApi {
        @GET("echo")
        fun echo(): Call<String>
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, which
     * tearDown shuts down.
     */
    private val mock = MockWebServer()

    @After
    fun tearDown() = mock.shutdown()

    @Test
    fun fetchesTheServersPublicKey() {
        // Port 0 lets ApiServer take a free port; url() then supplies the matching base URL.
        val server = ApiServer.start(0)
        try {
            val meta = ClientConfigBuilder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(BaseResponseCallAdapterFactory)
                .retrofitBuilder(server.url())
                .createService(KeyApi::class.java)
                .fetchGenerateMeta()
                .execute().body()!!
            // Only checks that some key came back, not its value.
            assertFalse(meta.public_key.isNullOrEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun baseResponseIsUnwrapped_andAFailureCodeBecomesApiException() {
        // The first response succeeds with code 200 and data ok. The second carries code 10005 and
        // a message, which the adapter must turn into an ApiException.
        mock.enqueue(MockResponse().setBody("""{"code":200,"data":"ok"}"""))
        mock.enqueue(MockResponse().setBody("""{"code":10005,"message":"token expired"}"""))
        val api = ClientConfigBuilder()
            .addHeader("appId", "smy")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(BaseResponseCallAdapterFactory)
            .retrofitBuilder(mock.url("/").toString())
            .createService(EchoApi::class.java)

        // execute returns the unwrapped data, and takeRequest then confirms the header from
        // addHeader was sent.
        assertEquals("ok", api.echo().execute().body())
        assertEquals("smy", mock.takeRequest().getHeader("appId"))
        try {
            api.echo().execute()
            fail("expected ApiException")
        } catch (e: ApiException) {
            // errorCode returns the numeric code as the string 10005, and the exception message is
            // the response's message.
            assertEquals("10005", e.errorCode())
            assertTrue(e.message == "token expired")
        }
    }

    @Test
    fun whatANewBuilderAddsLeavesTheClientItCameFromAlone() {
        mock.enqueue(MockResponse().setBody("ok"))
        val client = ClientConfigBuilder().addHeader("appId", "smy").retrofitBuilder(mock.url("/").toString())
        // The derived builder's result is thrown away; adding a header to it must not change
        // client.
        client.newBuilder().addHeader("channel", "web")

        client.newCall(Request.Builder().url(mock.url("/")).build()).execute().close()
        val request = mock.takeRequest()
        assertEquals("smy", request.getHeader("appId"))
        // Only the header from the original builder reaches the server.
        assertNull(request.getHeader("channel"))
    }

    @Test
    fun whatAFreshBuilderAddsStaysOutOfTheSavedDefaults() {
        // The app's start saved its interceptors as the defaults.
        HttpApiClient.builder().addInterceptor { it.proceed(it.request().newBuilder().header("channel", "web").build()) }
        mock.enqueue(MockResponse().setBody("ok"))
        // A second builder from HttpApiClient.builder() must start from the saved defaults,
        // without the interceptor the previous builder added.
        val client = HttpApiClient.builder().retrofitBuilder(mock.url("/").toString())

        client.newCall(Request.Builder().url(mock.url("/")).build()).execute().close()
        assertNull(mock.takeRequest().getHeader("channel"))
    }

    @Test
    fun withItsOwnCertificateTheClientStillTrustsTheSystemsAuthorities() {
        // Makes a 2048-bit RSA key pair and a certificate that the same private key signs, valid
        // from one minute ago to one hour from now.
        fun selfSigned(name: String): Pair<KeyPair, X509Certificate> {
            val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
            return keys to X509V3CertificateGenerator().apply {
                setSerialNumber(BigInteger.ONE); setIssuerDN(X500Principal(name)); setSubjectDN(X500Principal(name))
                setNotBefore(Date(System.currentTimeMillis() - 60_000)); setNotAfter(Date(System.currentTimeMillis() + 3_600_000))
                setPublicKey(keys.public); setSignatureAlgorithm("SHA256WithRSA")
            }.generate(keys.private)
        }
        // The server's certificate is in the system's trust store, as a public authority's would be.
        val (serverKeys, serverCert) = selfSigned("CN=localhost")
        // The JVM's default trust is pointed at a temporary PKCS12 file that holds only the
        // server's certificate, through the three javax.net.ssl properties.
        val password = "secret".toCharArray()
        val trustStore = File.createTempFile("cacerts", ".p12")
        trustStore.outputStream().use { KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("ca", serverCert) }.store(it, password) }
        val properties = mapOf("javax.net.ssl.trustStore" to trustStore.path,
            "javax.net.ssl.trustStoreType" to "PKCS12", "javax.net.ssl.trustStorePassword" to "secret")
        properties.forEach { (k, v) -> System.setProperty(k, v) }
        try {
            // The server presents a key entry made of the private key and its one-certificate
            // chain.
            val serverStore = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("s", serverKeys.private, password, arrayOf(serverCert)) }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(serverStore, password) }.keyManagers
            // The false argument tells MockWebServer not to act as a tunnelling proxy.
            mock.useHttps(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory, false)
            mock.enqueue(MockResponse().setBody("ok"))
            // The app adds a certificate of its own.
            val ssl = HttpsCertificateUtil.createSslSocketFactory(selfSigned("CN=app").second.encoded.inputStream())!!
            val client = OkHttpClient.Builder().sslSocketFactory(ssl.sslSocketFactory, ssl.trustManager)
                .hostnameVerifier(HttpsCertificateUtil.getTrustAllHostnameVerifier()).build()
            assertEquals("ok", client.newCall(Request.Builder().url(mock.url("/")).build()).execute().body!!.string())
        } finally {
            // Properties are cleared and the file deleted even when the call fails, so later tests
            // see the normal trust store.
            properties.keys.forEach { System.clearProperty(it) }
            trustStore.delete()
        }
    }
}
