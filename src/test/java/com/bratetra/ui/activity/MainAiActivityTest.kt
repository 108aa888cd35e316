/*
 * Runs the AI chat and presentation screens under Robolectric against a local test API server
 * whose address comes from a system property. The open helper first points the AI config and the
 * HTTP envelope key provider at that server and sets a city, then builds the screen. The tests
 * pump the main looper until the chat or banner shows its items. They cover a typed question and
 * its answer, a spoken question delivered through the shadowed speech recognizer, a generated view
 * binding, and cached banner cards that still show after a server failure.
 */
package com.bratetra.ui.activity

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alipay.deviceid.module.support.KeyApi
import com.alipay.deviceid.module.support.PrivacySettings
import com.bratetra.ui.R
import com.bratetra.ui.databinding.ActivityAiMainBinding
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.httpx.secure.AbstractDigitalEnvelopeHandler
import com.lanrelio.mobile.ai.AiRobotConfig
import com.lanrelio.mobile.ai.main.repository.local.AirobotLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import server.ApiServer

// A sandbox of its own: AppContext keeps the first application its sandbox makes, and the voice input's permission
// request asks AppContext's top activity, which must be this test's chat screen.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.bratetra"])
class MainAiActivityTest {

    private fun <T : Activity> open(screen: Class<T>): T {
        // The same server address serves as both AI base urls.
        val server = System.getProperty(ApiServer.PROPERTY)
        AiRobotConfig.setBaseAirobotUrl(server, server)
        // The provider answers with the key fetched from the server's KeyApi; a missing body gives
        // two nulls, and an expireTime that isn't a number gives a null expiry.
        HttpxConfig.registerProvider(object : AbstractDigitalEnvelopeHandler.PublicKeyProvider {
            override val keyName = "ServiceConverge"
            override fun getPublicKey(onCompleted: (String?, Long?) -> Unit) {
                val key = HttpApiClient.getInstance(server).createService(KeyApi::class.java).fetchPublicKey().execute().body()
                onCompleted(key?.rsaPublicKey, key?.expireTime?.toLongOrNull())
            }
        })
        AirobotLocal.setCityId("210200")
        // setup drives the activity through create, start, resume and visible, so the screen is
        // showing when it is returned.
        return Robolectric.buildActivity(screen).setup().get()
    }

    private fun openChat(): MainAiActivity = open(MainAiActivity::class.java)

    private fun awaitAnswer(activity: MainAiActivity): RecyclerView {
        val chat = activity.findViewById<RecyclerView>(R.id.rv_chat_content)!!
        // The loop idles the main looper and sleeps 20 ms between checks, giving up after 10
        // seconds; the assert below then reports a timeout as a count other than 2.
        val deadline = System.currentTimeMillis() + 10_000
        while (chat.adapter!!.itemCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView bind its view
        // holders, so findViewHolderForAdapterPosition can return them.
        chat.measure(0, 0)
        chat.layout(0, 0, 1080, 4000)
        assertEquals(2, chat.adapter!!.itemCount)
        return chat
    }

    @Test
    fun typedQuestionIsAnsweredInTheChat() {
        val activity = openChat()
        val input = activity.findViewById<TextView>(R.id.et_input)!!
        input.setText("明天几点开门")
        // The send button is the input row's title view (include_head has a tv_title too).
        (input.parent as ViewGroup).findViewById<TextView>(R.id.tv_title)!!.performClick()

        val chat = awaitAnswer(activity)
        val question = chat.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_content)!!
        assertEquals("明天几点开门", question.text.toString())
        val answer = chat.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_info)!!
        // Passes as long as the answer text holds the question; the answer's text serves as the
        // failure message.
        assertTrue(answer.text.toString(), answer.text.contains("明天几点开门"))
    }

    @Test
    fun spokenQuestionGoesThroughTheSpeechRecognizer() {
        // The privacy agreement and the microphone permission are set before the screen opens.
        PrivacySettings.setAgreed(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = openChat()

        // Tapping the voice icon and idling lets the screen create its recognizer, which the
        // shadow then finds as the latest one.
        activity.findViewById<View>(R.id.iv_select_icon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("明天几点开门")) }
        // The shadow delivers the recognition bundle as if speech had been heard, and its text
        // becomes the chat question.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)

        val chat = awaitAnswer(activity)
        val question = chat.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_content)!!
        assertEquals("明天几点开门", question.text.toString())
    }

    @Test
    fun theBindingsHelloLineIsTheLayoutsHelloView() {
        // Inflated from the application without any activity, only to compare the binding field
        // with the layout's view.
        val binding = ActivityAiMainBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertSame(binding.root.findViewById<View>(R.id.tv_hello), binding.tvHello)
    }

    @Test
    fun cachedCardsShowWhenTheServerFails() {
        // Opens a fresh presentation screen on each call and counts its banner pages after waiting
        // up to 10 seconds.
        fun cardsShown(): Int {
            val banner = open(AiPresentationActivity::class.java).findViewById<ViewPager>(R.id.smart_banner)!!
            val deadline = System.currentTimeMillis() + 10_000
            while ((banner.adapter?.count ?: 0) == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return banner.adapter?.count ?: 0
        }
        // The first visit keeps the server's two cards (encrypted); the next one finds the server failing.
        TestKeyStore.install()
        val server = ApiServer.shared()
        // The current route is kept so that finally can restore it for other tests sharing the
        // server.
        val cards = server.route("assistant/api/query")
        try {
            assertEquals(2, cardsShown())
            // The replacement route fails every query with a 500 error, so a second count of 2 can
            // come only from the cards kept by the first visit.
            server.route("assistant/api/query", ApiServer.Route { throw ApiServer.ApiError(500, "服务异常") })
            assertEquals(2, cardsShown())
        } finally {
            server.route("assistant/api/query", cards)
            // The key store is removed even when an assertion fails.
            TestKeyStore.uninstall()
        }
    }
}
