/*
 * Robolectric tests that send JsBridgeCompat messages the way a page on the bridge does and read
 * the replies the way the page would. Page is a WebContainer3 that answers the bridge's queue
 * fetch with its queue string and records every other script the bridge evaluates. call puts one
 * message in the queue, makes the bridge fetch it through shouldHandleUrl, and answer waits for
 * the reply and unwraps its JSON. host is a proxy WebContainer2 that records the bar colour a
 * handler sets. Each test registers one interface class and checks its handler's errorCode and
 * data, and signOut runs after each test to clear the account state.
 */
package valnetor.android.webcontainer.jsbridgeimpl

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.webkit.WebBackForwardList
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.WebPageInfo
import com.lanrelio.libs.android.webcontainer.HostContext
import com.lanrelio.libs.android.webcontainer.WebContainer2
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.WebContainerBuilder
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsArray
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import com.lanrelio.libs.android.webcontainer.jsbridgeimpl.JsBridgeVersion
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.lanrelio.libs.android.webcontainer.feature.impl.pay.PayFeatureImpl
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import mobi.lanrelio.android.apps.smy.webcontainer.JsConfigFunction
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowTextToSpeech
import com.lanrelio.libs.android.scancode.ZBScanActivity
import valnetor.android.webcontainer.javascriptinterfaceimpl.NativeJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.TTSJavascriptInterfaces
import org.robolectric.Shadows.shadowOf
import valnetor.android.common.GlobalConfig2
import valnetor.android.util.AppInfo
import valnetor.android.webcontainer.javascriptinterfaceimpl.MediaStoreJavascriptInterfaces
import java.io.File
import valnetor.android.webcontainer.javascriptinterfaceimpl.BasicJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.DeviceJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.PayJavascriptInterfaces
import valnetor.android.webcontainer.javascriptinterfaceimpl.GeolocationJavascriptInterfaces
import java.lang.reflect.Proxy
import android.provider.Settings
import android.speech.SpeechRecognizer
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import androidx.core.util.Consumer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.shadows.ShadowSpeechRecognizer
import valnetor.android.webcontainer.javascriptinterfaceimpl.UserAccountJavascriptInterfaces

/**
 * A page on the SMY bridge calls the container's JsBridge methods and reads the answers the bridge
 * sends back.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeCompatTest {

    /** The page side: answers the bridge's queue fetch and records what java sends to js. */
    private class Page(var queue: String) : WebContainer3 {
        /**
         * Every evaluated script that is neither a queue fetch nor a typeof probe, in the order
         * sent; answer consumes replies from the front.
         */
        val sent = ArrayList<String>()
        /**
         * A queue fetch gets the queue back as a quoted JavaScript string literal, the form in
         * which a WebView hands back a string result. Any script that tests something with typeof
         * is answered true.
         */
        override fun evaluateJavascript(script: String, callback: ((String) -> Unit)?) {
            when {
                script.contains("_fetchQueue") -> callback?.invoke(JSONObject.quote(queue))
                script.contains("typeof") -> callback?.invoke("true")
                else -> sent.add(script)
            }
        }
        /**
         * Fixed URL; the signature test signs with this same URL so that the server's check
         * matches.
         */
        override val currentUrl = "https://example.org/app/index.html"
        override val currentPage = WebPageInfo(null, null, currentUrl, currentUrl)
        override fun pause() {}
        override fun resume() {}
        override val isReady = true
        override val backForwardList: WebBackForwardList? = null
        override val userAgent = ""
        override fun loadUrl(url: String, headers: MutableMap<String, String>?) {}
        override fun setZoomEnabled(enabled: Boolean) {}
        override fun goBackOrForward(steps: Int) {}
        override fun canGoBackOrForward(stepsBack: Int) = false
        override fun saveState(): Bundle? = null
        override fun restoreState(state: Bundle?) {}
        override fun reload() {}
        override fun clearCache() {}
        override fun destroy() {}
        override fun clearHistory() {}
        override fun loadUrlThenClearHistory(url: String, headers: MutableMap<String, String>?) {}
        /** Made once a page, as the container keeps them. */
        private val features = HashMap<Any, WebResult?>()
        /**
         * The creator, run against the WebContainerBuilder object, yields a factory or null. The
         * factory itself is the map key, so repeated lookups on one page return the same instance.
         * getOrPut treats a stored null as absent, so a factory that returned null is called again
         * next time.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : WebResult> findFeature(creator: WebContainerBuilder.() -> (WebContainer3.() -> T?)?): T? {
            val factory = creator(WebContainerBuilder) ?: return null
            return features.getOrPut(factory) { factory(this) } as T?
        }
        override val host: HostContext = object : HostContext {
            override val fragment: Fragment? = null
            // Each Page builds its own FragmentActivity, and the scan test reads the activities
            // started from it.
            override val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            override val context: Context get() = activity
            override val fragmentManager: FragmentManager get() = activity.supportFragmentManager
        }
        override val isAttached = true
    }

    /** The screen hosting the page: records the bar colour the page sets. */
    private val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer2::class.java)) { _, method, args ->
        if (method.name == "setBarColor") barColor = args[0] as Int
        // setBarColor calls store their colour in barColor. Methods returning a primitive boolean
        // get false, because a null would fail when it is unboxed; every other call gets null.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as WebContainer2
    /**
     * Stays null unless a handler reached setBarColor, which is how the refused-call tests prove
     * that nothing ran.
     */
    private var barColor: Int? = null

    private fun call(page: Page, compat: JsBridgeCompat, handler: String, data: String): JSONObject {
        // data is put into the JSON text as is, so it must already be URL-encoded or escaped for
        // JSON. Each call reuses callbackId cb_1.
        page.queue = """[{"handlerName":"$handler","callbackId":"cb_1","data":"$data"}]"""
        // The queue URL must be claimed by the bridge, or the message is never fetched.
        assertEquals(true, compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/"))
        return answer(page, "SMYJSBridge", "cb_1")
    }

    /** Waits for the bridge's reply to the call [callbackId] and reads it as the page would. */
    private fun answer(page: Page, bridge: String, callbackId: String): JSONObject {
        // Polls for up to 5 seconds. If no reply came, removeAt(0) throws and the test fails.
        val end = System.currentTimeMillis() + 5000
        while (page.sent.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val script = page.sent.removeAt(0)
        assertEquals(true, script.startsWith("javascript:$bridge._handleMessageFromNative('"))
        // Strips the call wrapper and its closing "')", then unescapes \" and then \\, so that a
        // reply like {\"responseId\":\"cb_1\"} parses as {"responseId":"cb_1"}.
        val message = JSONObject(script.substringAfter("('").substringBeforeLast("')").replace("\\\"", "\"").replace("\\\\", "\\"))
        assertEquals(callbackId, message.getString("responseId"))
        // responseData is itself JSON text, so it is parsed a second time.
        return JSONObject(message.getString("responseData"))
    }

    @Test
    fun pageSetsTitleBarColour() {
        val page = Page("")
        // With no config function, handlers run without a signed config first, as this test's
        // errorCode 0 shows.
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))

        val answer = call(page, compat, "setTitleColor", "%7B%22titleColor%22%3A%22%2300ff00%22%7D")
        assertEquals(0, answer.getInt("errorCode"))
        // 0xff00ff00 is a Long literal in Kotlin, so toInt() gives the opaque-green ARGB Int that
        // setBarColor receives.
        assertEquals(0xff00ff00.toInt(), barColor)

        // a bad colour and a missing parameter are both reported as illegal parameters
        assertEquals(-4, call(page, compat, "setTitleColor", "%7B%22titleColor%22%3A%22green%22%7D").getInt("errorCode"))
        assertEquals(-4, call(page, compat, "setTitleColor", "%7B%7D").getInt("errorCode"))
    }

    @Test
    fun pageSendsItsDataAsPlainJson() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))

        // the data is JSON text, not url-encoded: {"titleColor":"#00ff00"}, its quotes escaped in the queue
        val answer = call(page, compat, "setTitleColor", """{\"titleColor\":\"#00ff00\"}""")
        // The raw string keeps the backslashes, so after the queue JSON is parsed the data is the
        // plain JSON text.
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals(0xff00ff00.toInt(), barColor)
    }

    @Test
    fun arraysAndObjectsOfEqualContentAreEqual() {
        val json = """[1,"a",{"b":[true,null]}]"""
        // Two separately parsed instances with the same content are equal and have equal hash
        // codes.
        assertEquals(JsArray(json), JsArray(json))
        assertEquals(JsArray(json).hashCode(), JsArray(json).hashCode())
        assertEquals(JsonObjectMap("""{"b":[true,null]}"""), JsonObjectMap("""{"b":[true,null]}"""))
    }

    @Test
    fun pageReadsAppVersion() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(DeviceJavascriptInterfaces())

        // Empty data is still accepted for this handler.
        val answer = call(page, compat, "getAppVersion", "")
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals("Android", answer.getString("platform"))
        assertEquals(AppInfo.versionName, answer.getString("versionName"))
    }

    @Test
    fun legacyPageOnYyBridgeGetsLegacyCodes() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        // Version compatibility switches the bridge to the older protocol, whose replies go to
        // SMYWebViewJavascriptBridge with a code field instead of errorCode.
        compat.enableVersionCompat(JsBridgeVersion.Version_1_0_0)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))

        // the YY page hands its queue over in the url itself, and sends the colour as plain data
        val queue = """[{"handlerName":"setTitleColor","callbackId":"cb_2","data":"%23123456"}]"""
        // Uri.encode keeps the queue JSON intact inside the URL path.
        assertEquals(true, compat.shouldHandleUrl("yy://return/_fetchQueue/" + Uri.encode(queue)))
        // In this protocol a handled call is answered with code 200.
        assertEquals(200, answer(page, "SMYWebViewJavascriptBridge", "cb_2").getInt("code"))
        // A six-digit colour becomes opaque: 0xff123456.
        assertEquals(0xff123456.toInt(), barColor)
    }

    @Test
    fun payStandInAnswersUnpaid() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(PayJavascriptInterfaces())
        // permissionFactory is a property of the WebContainerBuilder object itself, the same
        // receiver Page.findFeature passes to every creator, so it stays set after this test.
        WebContainerBuilder.permissionFactory = { PayFeatureImpl(it) }

        val answer = call(page, compat, "smypay", "%7B%22channel%22%3A%22chinaums.wxpay%22%2C%22orderStr%22%3A%22o1%22%7D")
        // Not paid is reported as -3, with a message saying so.
        assertEquals(-3, answer.getInt("errorCode"))
        assertEquals(true, answer.getString("errorMessage").contains("未支付"))
        // an unknown channel is an illegal parameter
        assertEquals(-4, call(page, compat, "smypay", "%7B%22channel%22%3A%22x%22%2C%22orderStr%22%3A%22o1%22%7D").getInt("errorCode"))
    }

    @Test
    fun otherPayChannelsAnswerUnpaid() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(PayJavascriptInterfaces())

        // UnionPay's stand-in fails the payment; no WeChat app is installed; Alipay is not set up
        for (channel in listOf("chinaums.unionpay", "wxpay", "alipay")) {
            val answer = call(page, compat, "smypay", "%7B%22channel%22%3A%22$channel%22%2C%22orderStr%22%3A%22tn%3D1%22%7D")
            // The channel name is the assertion message, so a failure names the channel.
            assertEquals(channel, -3, answer.getInt("errorCode"))
        }
    }

    @Test
    fun unsignedPageIsRefused() {
        val page = Page("")
        // With JsConfigFunction the page has to pass a signed config before its calls are granted.
        val compat = JsBridgeCompat(page, JsConfigFunction)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))

        // config without appId, nonceStr, signature and timestamp: the page is told why
        page.queue = """[{"handlerName":"config","data":"%7B%22jsApiList%22%3A%5B%22setTitleColor%22%5D%7D"}]"""
        // The config message has no callbackId, so the reply is read straight from page.sent and
        // not through answer, which checks a responseId.
        compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/")
        shadowOf(Looper.getMainLooper()).idle()
        val sent = page.sent.removeAt(0)
        assertEquals(true, sent.contains("error") && sent.contains("请补齐参数"))

        // and none of its calls is granted
        val answer = call(page, compat, "setTitleColor", "%7B%22titleColor%22%3A%22%2300ff00%22%7D")
        assertEquals(-3, answer.getInt("errorCode"))
        // The refused call never reached setBarColor.
        assertEquals(null, barColor)
    }

    @Test
    fun pageSignatureIsCheckedByTheServer() {
        val page = Page("")
        val compat = JsBridgeCompat(page, JsConfigFunction)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))
        // Like call but without a callbackId: it waits up to 5 seconds for the bridge's script and
        // returns it raw.
        fun config(signature: String): String {
            val data = Uri.encode("""{"appId":"app-1","nonceStr":"n1","timestamp":"1700000000","signature":"$signature","jsApiList":["setTitleColor"]}""")
            page.queue = """[{"handlerName":"config","data":"$data"}]"""
            compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/")
            val end = System.currentTimeMillis() + 5000
            while (page.sent.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            return page.sent.removeAt(0)
        }
        val setColour = "%7B%22titleColor%22%3A%22%2300ff00%22%7D"

        // a wrong signature: the server's SignVerifyApi refuses the page, the bridge its calls
        assertEquals(true, config("0000").contains("校验不通过"))
        // After the refused config, a call on the same bridge is still refused.
        assertEquals(-3, call(page, compat, "setTitleColor", setColour).getInt("errorCode"))
        // signed with the web app's key: the page is ready and its call goes through
        val signature = server.WebHandler.sign("app-1", "n1", "1700000000", page.currentUrl, "jsapi-key-1")
        assertEquals(true, config(signature).contains("ready"))
        // A successful config changes what the same JsBridgeCompat grants, and the identical call
        // now succeeds.
        assertEquals(0, call(page, compat, "setTitleColor", setColour).getInt("errorCode"))
    }

    @Test
    fun whitelistRefusesCall() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))
        // The flag source is enabled, and observeFlag is false only for the setTitleColor key. So
        // this handler alone is refused, with -3, and barColor stays unset.
        compat.setCallback(object : FeatureFlagSource {
            override fun isEnabled() = true
            override fun observeFlag(flagGroup: String, flagKey: String): LiveData<Boolean> =
                MutableLiveData(flagKey != "setTitleColor")
        })

        val answer = call(page, compat, "setTitleColor", "%7B%22titleColor%22%3A%22%2300ff00%22%7D")
        assertEquals(-3, answer.getInt("errorCode"))
        assertEquals(null, barColor)
    }

    /** AppContext keeps the JVM's first application: let it see this test's activities too. */
    /** A page whose bridge holds the media store's interfaces, with the privacy policy agreed and storage granted. */
    private fun albumPage(): Pair<Page, JsBridgeCompat> {
        recordActivities()
        PrivacySettings.setAgreed(true)
        // The agreed privacy policy and the storage permissions let the media store feature go on
        // to write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(MediaStoreJavascriptInterfaces())
        return page to compat
    }

    /**
     * Reads the Kotlin object instance of AppContext's nested ActivityRecorder by reflection and
     * registers it on this test's application. setAccessible lets the read work even where the
     * recorder class is not public.
     */
    private fun recordActivities() {
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
    }

    @Test
    fun pageTextIsReadAloud() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(TTSJavascriptInterfaces())

        page.queue = """[{"handlerName":"startSpeech","callbackId":"cb_3","data":"%7B%22speakStr%22%3A%22%E6%82%A8%E5%A5%BD%22%7D"}]"""
        compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/")
        // the speech engine the start's feature made comes up, then reads the page's text
        val end = System.currentTimeMillis() + 5000
        // The speech engine is created asynchronously, so the test polls up to 5 seconds for the
        // shadow's latest instance.
        while (ShadowTextToSpeech.getLastTextToSpeechInstance() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow does not initialise the engine itself, so the test calls the stored init
        // listener with SUCCESS, and the text is spoken only after that.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(0, answer(page, "SMYJSBridge", "cb_3").getInt("errorCode"))
        assertEquals("您好", tts.lastSpokenText)
    }

    @Test
    fun pageGetsTheScannedCode() {
        recordActivities()
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(NativeJavascriptInterfaces())

        page.queue = """[{"handlerName":"scanCode","callbackId":"cb_4","data":""}]"""
        compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/")
        // One idle lets the handler start the scan screen for a result from the page's host
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        // the scan screen opens over the page; the code it reads goes back to the page
        val host = shadowOf(page.host.activity)
        val scan = host.nextStartedActivityForResult
        assertEquals(ZBScanActivity::class.java.name, scan.intent.component?.className)
        // Hands a result back to the host as if the scan screen had finished, with the code under
        // the scan_result extra.
        host.receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("scan_result", "https://apps.example/a"))
        val answer = answer(page, "SMYJSBridge", "cb_4")
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals("https://apps.example/a", answer.getString("value"))
    }

    @Test
    fun pageSavesAnImageToTheAlbum() {
        val (page, compat) = albumPage()

        // {"type":"base64","data":"AQID","name":"a.png"}: the start's media store feature writes it
        val answer = call(page, compat, "saveImage", "%7B%22type%22%3A%22base64%22%2C%22data%22%3A%22AQID%22%2C%22name%22%3A%22a.png%22%7D")
        assertEquals(0, answer.getInt("errorCode"))
        // The image is written to the public Pictures directory, in a folder named after the app
        // alias, under the name from the message.
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), GlobalConfig2.appAlias)
        assertEquals(listOf<Byte>(1, 2, 3), File(album, "a.png").readBytes().toList())
    }

    @Test
    fun pageIsAnsweredWhenTheImageItSavesCannotBeDownloaded() {
        val (page, compat) = albumPage()

        // the server has no such file: the download fails and the page is told so
        val json = """{"type":"url","data":"${System.getProperty("smy.server")}files/missing.png","name":"b.png"}"""
        val answer = call(page, compat, "saveImage", Uri.encode(json))
        // Only a non-zero code is required, not any particular failure code.
        assertNotEquals(0, answer.getInt("errorCode"))
    }

    @Test
    fun pageGetsTheDevicesLocation() {
        // the location facade answers with the device's fix (Baidu's stand-in reads the LocationManager)
        val app = valnetor.android.util.AppContext.application
        // AppContext.application and Robolectric's application may be different objects, so the
        // location permissions are granted on each.
        for (a in listOf(app, RuntimeEnvironment.getApplication())) {
            shadowOf(a).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val manager = app.getSystemService(LocationManager::class.java)
        // The network provider is enabled with a last known fix timestamped now, which is what the
        // location answer is built from.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 38.914; longitude = 121.614; accuracy = 30f; time = System.currentTimeMillis()
        })
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(GeolocationJavascriptInterfaces())

        // {"timeout":5}: the start's location feature asks the facade
        val answer = call(page, compat, "getLocation", "%7B%22timeout%22%3A5%7D")
        assertEquals(0, answer.getInt("errorCode"))
        // The latitude is compared to within 1e-9, and the 30 m accuracy comes back as the Int 30.
        assertEquals(38.914, answer.getDouble("latitude"), 1e-9)
        assertEquals(30, answer.getInt("accuracy"))
    }

    /**
     * Runs after every test: it clears the stored token, uninstalls TestKeyStore and runs pending
     * main-looper tasks, so a sign-in does not carry over into later tests.
     */
    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageGetsTheDeviceId() {
        // The value written to ANDROID_ID is the device id the answer must carry.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(DeviceJavascriptInterfaces())

        // the start's basic feature answers with the statistics SDK's device id
        val answer = call(page, compat, "getDeviceId", "%7B%7D")
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals("a1b2c3", answer.getString("deviceId"))
    }

    @Test
    fun pageGetsTheSignedInUser() {
        // The key store is installed before the password login, and signOut uninstalls it after
        // the test.
        TestKeyStore.install()
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(UserAccountJavascriptInterfaces())

        // the start's account feature: signed in, not certified
        val answer = call(page, compat, "getUserStatus", "")
        assertEquals(0, answer.getInt("errorCode"))
        assertEquals(true, answer.getBoolean("isLogined"))
        // Signed in but not certified gives identity level 0.
        assertEquals(0, answer.getInt("identityLevel"))
    }

    @Test
    fun pageOpensAServiceByItsCode() {
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(BasicJavascriptInterfaces(host))

        val opened = ArrayList<String>()
        // The current handler is kept so the finally block can restore it. Meanwhile every opened
        // service's code is recorded instead.
        val open = ServiceConvergeConfig.eventHandler
        ServiceConvergeConfig.eventHandler = Consumer { opened += it.code }
        try {
            // the start's service config feature finds the service on the server and opens it
            assertEquals(0, call(page, compat, "openService", "%7B%22serviceCode%22%3A%22svc_bus%22%7D").getInt("errorCode"))
            assertEquals(listOf("svc_bus"), opened)
        } finally {
            ServiceConvergeConfig.eventHandler = open
        }
    }

    @Test
    fun pageGetsWhatTheUserSaid() {
        PrivacySettings.setAgreed(true)
        // The agreed privacy policy and the RECORD_AUDIO permission let recording start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = Page("")
        val compat = JsBridgeCompat(page, null)
        compat.addJavascriptInterface(TTSJavascriptInterfaces())

        assertEquals(0, call(page, compat, "startRecord", "").getInt("errorCode"))
        // the page stops the recording; the start's speech recognition feature answers with the text
        page.queue = """[{"handlerName":"translateVoice","callbackId":"cb_5","data":""}]"""
        // Stopping goes through the translateVoice handler with callbackId cb_5. One idle lets it
        // reach the recognizer before results are injected.
        compat.shouldHandleUrl("smy://__QUEUE_MESSAGE__/")
        shadowOf(Looper.getMainLooper()).idle()
        val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("公交到站")) }
        // The results are delivered through the latest recognizer's shadow, as if speech had been
        // recognised, and the first text comes back as data.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        val answer = answer(page, "SMYJSBridge", "cb_5")
        // The whole answer is the assertion message, so a failure shows what the page received.
        assertEquals(answer.toString(), 0, answer.getInt("errorCode"))
        assertEquals("公交到站", answer.getString("data"))
    }
}
