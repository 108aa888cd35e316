/*
 * Exercises ShareHelper under Robolectric against the share service and the test server. setUp
 * registers the activity recorder, marks the privacy policy agreed, sets the share keys and builds
 * the activity, in that order. install registers a share activity for a package so its intents
 * resolve. share builds a share from the defaults, collects the success and error callbacks into
 * shared and failed, and idles the main looper. The tests check the intents sent to the WeChat and
 * Weibo packages, the result fed back through ShareService, the long link on the server, the
 * clipboard copy, and the error when QQ is missing.
 */
package com.lanrelio.libs.android.utils

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.apiservice.bean.ShareChannelEnum
import com.lanrelio.libs.android.apiservice.bean.ShareConfig
import com.lanrelio.libs.android.apiservice.bean.SharePlatform
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ApiServer
import server.ShareHandler
import com.lanrelio.libs.android.ShareHelper as ShareService

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {
    private lateinit var activity: FragmentActivity
    /**
     * Both lists are filled only through the callbacks set in share; a new test instance starts
     * both empty.
     */
    private val shared = mutableListOf<SharePlatform>()
    private val failed = mutableListOf<SharePlatform>()

    @Before
    fun setUp() {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        PrivacySettings.setAgreed(true) // the start's share service shares once the privacy policy is agreed
        // The share keys are set before the activity is built; the WeChat test later expects wx1,
        // the fifth ConfigInfo value, as the app id extra.
        ShareModuleConfig.edit {
            setConfigInfo(ShareModuleConfig.ConfigInfo("umkey", "qq1", "qqkey", "wxsecret", "wx1", "wbsecret", "wbkey", "https://r.example/"))
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Registers <package>.ShareActivity with a default SEND filter for text/plain, so a share
     * intent aimed at that package can resolve.
     */
    private fun install(appPackage: String) {
        val pm = shadowOf(activity.packageManager)
        val component = ComponentName(appPackage, "$appPackage.ShareActivity")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
    }

    private fun share(channel: Int) {
        // The fourth ShareConfig value is the page link that the tests find in the text extra and
        // the clipboard.
        ShareHelper.createWithDefaults(ShareConfig("城市服务", "办事不用跑", "", "https://apps.example/page?id=7"), true)
            .setSuccessCallback { shared += it }
            .setErrorCallback { platform, _ -> failed += platform }
            .shareFromActivity(activity, channel)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun weixinShareGoesToWeChatWithThePageAndItsAnswerReachesTheCaller() {
        install("com.tencent.mm")
        share(ShareChannelEnum.WEIXIN.channel)
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.tencent.mm", sent.intent.`package`)
        assertEquals("城市服务", sent.intent.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text extra is the description, a newline, then the link.
        assertEquals("办事不用跑\nhttps://apps.example/page?id=7", sent.intent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("wx1", sent.intent.getStringExtra(ShareAction.EXTRA_APP_ID))
        // ShareService is the other ShareHelper, imported under an alias. Passing REQUEST_SHARE
        // with RESULT_OK is what makes the success callback record WEIXIN.
        ShareService.onActivityResult(activity, UMShareAPI.REQUEST_SHARE, Activity.RESULT_OK, null)
        assertEquals(listOf(SharePlatform.WEIXIN), shared)
    }

    @Test
    fun aTitleWithAnAmpersandReachesTheReceiverWhole() {
        install("com.tencent.mm")
        // The server's share part collects the long links it receives; the test polls its values
        // rather than an intent.
        val links = ApiServer.shared().part(ShareHandler::class.java).links
        ShareHelper.createWithDefaults(ShareConfig("问答&指南=1", "办事不用跑", "", "https://apps.example/page?id=8"))
            .shareFromActivity(activity, ShareChannelEnum.WEIXIN.channel)
        // The link is made off the main thread, so the test idles until a value for page id 8
        // appears.
        idleUntil { links.values.any { it.startsWith("https://apps.example/page?id=8&") } }
        val longUrl = links.values.first { it.startsWith("https://apps.example/page?id=8&") }
        // The text after "&deep_link=" is parsed as a URI, and its schemaData parameter is then
        // read as a query, where name must still be the full title, ampersand and equals sign
        // included.
        val schemaData = Uri.parse(longUrl.substringAfter("&deep_link=")).getQueryParameter("schemaData")
        // The store page opens the app's scheme with the decoded block as its query.
        assertEquals("问答&指南=1", Uri.parse("smyportal://share?$schemaData").getQueryParameter("name"))
    }

    @Test
    fun weiboShareSendsTitleAndLinkAsText() {
        install("com.sina.weibo")
        share(ShareChannelEnum.WEIBO.channel)
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.sina.weibo", sent.intent.`package`)
        // Unlike WeChat, the Weibo text is the title followed directly by the link, with no
        // separator.
        assertEquals("城市服务https://apps.example/page?id=7", sent.intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun copyLinkCopiesThePagesLink() {
        share(ShareChannelEnum.FUZHI.channel)
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The copied clip item carries the link as a URI, not as text.
        assertEquals("https://apps.example/page?id=7", clip.getItemAt(0).uri.toString())
    }

    @Test
    fun qqShareWithoutQqInstalledReportsTheError() {
        // Both storage permissions are granted first. Unlike the other share tests, no QQ package
        // is installed here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        share(ShareChannelEnum.QQ.channel)
        // Null means nothing was started for a result; the error callback alone reports QQ.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(listOf(SharePlatform.QQ), failed)
        assertTrue(shared.isEmpty())
    }
}
