/*
 * Runs the web container inside a minimal host screen whose callback object does nothing. Each
 * test builds a HostActivity, opens the server's page through WebContainerLauncher, idles the main
 * looper and reads the WebView by its id. The tests check the loaded URL and the account feature
 * while signed out. They check the TGT cookie set on a followed link once signed in, and that a
 * umanalytics: URL is taken as a statistics event. signOut clears the token and key store after
 * each test so sign-in state does not carry over.
 */
package com.lanrelio.libs.android.webcontainer

import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.alipay.deviceid.module.support.JsBridge
import com.alipay.deviceid.module.support.WebChromeClientDelegate
import com.alipay.deviceid.module.support.WebViewClientDelegate
import com.lanrelio.libs.android.webcontainer.feature.impl.useraccount.AccountFeatureImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.webcontainer.R
import android.net.Uri
import android.webkit.CookieManager
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.runBlocking
import org.junit.After

/**
 * A screen that embeds the web container opens a page of the server in it.
 */
@RunWith(RobolectricTestRunner::class)
class WebContainerFragmentTest {

    /** A screen with a web container, as the app's web screens are. */
    class HostActivity : FragmentActivity(), WebContainerFragment.HostCallbackOwner {
        /**
         * Every method is a no-op or a fixed answer; canGoBack answers true and isClosed false.
         */
        override val callback = object : WebContainer2 {
            override fun injectScript(namespace: String?, script: String) {}
            override fun setAlpha(alpha: Float) {}
            override fun getTitle(): String? = null
            override fun setTitle(title: String?) {}
            override fun isClosed() = false
            override fun setBackEnabled(enabled: Boolean) {}
            override fun setZoomEnabled(enabled: Boolean) {}
            override fun setPullRefreshEnabled(enabled: Boolean) {}
            override fun loadUrl(path: String) {}
            override fun reload() {}
            override fun goBack() {}
            override fun canGoBack() = true
            override fun setBarColor(color: Int) {}
            override fun getPageContext(): FeatureFlagSource? = null
            override fun getBridge(): JsBridge? = null
            override fun getNavigationBar(): WebChromeClientDelegate? = null
            override fun getToolbar(): WebViewClientDelegate? = null
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The screen's only view is a FrameLayout carrying webcontainer_parent_layout; the
            // fragment's view is then looked up through the fragment itself.
            setContentView(FrameLayout(this).apply { id = R.id.webcontainer_parent_layout })
        }
    }

    @Test
    fun opensTheHomepageInItsWebView() {
        // The smy.server property is joined directly to the path, so its value must end with a
        // slash.
        val url = System.getProperty("smy.server") + "web/index.html"
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val fragment = WebContainerLauncher.fromActivity(activity).openHomepage(url)
        // Idling commits the fragment transaction and lets the WebView record its load before
        // anything is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(fragment, WebContainerLauncher.fromActivity(activity).currentFragment)
        val webView = fragment.requireView().findViewById<WebView>(R.id.webcontainerview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The fragment must report the same URL the WebView's shadow recorded as its last load.
        assertEquals(url, fragment.currentUrl)
        assertTrue(fragment.isAttached)
        // Pages ask for the user through the account feature the app hands the container; no one
        // is logged in yet.
        val account = fragment.findFeature { menuFactory }
        assertTrue(account is AccountFeatureImpl)
        // The account feature exists but is disabled while no user is signed in, since signOut
        // cleared the token.
        assertFalse(account!!.isEnabled)
        // The same homepage again keeps the open page.
        assertEquals(fragment, WebContainerLauncher.fromActivity(activity).openHomepage(url))
    }

    @After
    fun signOut() {
        // Clearing the token, removing the key store, then idling lets work posted by sign-out
        // finish before the next test.
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the server's page in a screen's container; answers its WebView. */
    private fun openPage(url: String): WebView {
        // A new host screen is built for every page, so each test gets a fresh container.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = WebContainerLauncher.fromActivity(activity).openHomepage(url)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView().findViewById<WebView>(R.id.webcontainerview)!!
    }

    @Test
    fun pagesOfTheSignedInUserCarryTheirTicket() {
        TestKeyStore.install()
        // Signing in happens before the page opens, so the container already sees a token when it
        // loads.
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        val webView = openPage(System.getProperty("smy.server") + "web/index.html")

        // a link the page follows gets the user's token as its single sign-on cookies
        val next = System.getProperty("smy.server") + "web/index.html?page=2"
        // False means the WebView follows the link itself; the cookie is expected to be written
        // during this call.
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, next))
        val token = AccountService.locate().token!!
        // The cookie for the followed URL must contain TGT= followed by the token AccountService
        // holds.
        assertTrue(CookieManager.getInstance().getCookie(next).contains("TGT=$token"))
    }

    @Test
    fun pageStatisticsGoToTheStatisticsSdk() {
        val webView = openPage(System.getProperty("smy.server") + "web/index.html")

        // the page's hybrid statistics call is taken by the start's statistics feature
        val call = "umanalytics:" + Uri.encode("""{"functionName":"onEvent","arguments":["tap_bus"]}""")
        // True means the container consumed the URL instead of loading it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, call))
        assertTrue(MobclickAgent.EVENTS.contains("tap_bus"))
    }
}
