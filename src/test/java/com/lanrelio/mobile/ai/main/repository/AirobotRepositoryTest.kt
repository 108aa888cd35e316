/*
 * Asks the assistant repository three questions against the test server and checks the kind of
 * answer each one gets. First it points both assistant base URLs at the server named by
 * ApiServer's property. It also registers a public key provider named ServiceConverge that fetches
 * its key from that server, and sets a city id. The answers are told apart by type and by whether
 * the content echoes the question or the latitude.
 */
package com.lanrelio.mobile.ai.main.repository

import com.alipay.deviceid.module.support.KeyApi
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.mobile.ai.AiRobotConfig
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AirobotRepositoryTest {

    @Test
    fun typedQuestionGetsTheServersAnswer() = runBlocking {
        val server = System.getProperty(ApiServer.PROPERTY)
        AiRobotConfig.setBaseAirobotUrl(server, server)
        // The service-converge key, as the app's ServiceConvergeKeyProvider fetches it (not compiled yet).
        HttpxConfig.registerProvider(object : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
            override val keyName = "ServiceConverge"
            override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
                // execute() fetches synchronously; a missing body gives null for both key and
                // expiry, and an expiry that is not a number becomes null through toLongOrNull.
                val key = HttpApiClient.getInstance(server).createService(KeyApi::class.java).fetchPublicKey().execute().body()
                onCompleted(key?.rsaPublicKey, key?.expireTime?.toLongOrNull())
            }
        })
        AirobotLocal.setCityId("210200")

        val service = AirobotRepository.getAiTalkResponse("公积金怎么提取", null, null)!!
        assertEquals("3", service.type)
        assertEquals("svc_fund", service.serviceJumpList.single().code)

        val text = AirobotRepository.getAiTalkResponse("明天几点开门", null, null)!!
        assertEquals("1", text.type)
        assertTrue(text.content, text.content.contains("明天几点开门"))

        val located = AirobotRepository.getAiTalkResponse("附近的银行在哪", "121.6", "38.9")!!
        assertTrue(located.content, located.content.contains("38.9"))
    }
}
