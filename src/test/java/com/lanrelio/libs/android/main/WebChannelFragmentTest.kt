/*
 * Hosts the life-circle tab in a bare activity and waits until it places a WebContainerFragment in
 * its child fragment manager. It then checks that the page's WebView loaded the channel URL built
 * from the smy.server property, and that the toolbar shows the channel's title.
 */
package com.lanrelio.libs.android.main

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.lanrelio.libs.android.base.view.EToolbar
import com.lanrelio.libs.android.main.life.LifeCircleModule
import com.lanrelio.libs.android.webcontainer.WebContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web channel tab asks the server for its channel's service and opens its page under the channel's name. */
@RunWith(RobolectricTestRunner::class)
class WebChannelFragmentTest {

    @Test
    fun lifeCircleTabLoadsItsChannelPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = LifeCircleModule()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        var page: WebContainerFragment? = null
        // The wait is bounded by up to 20 seconds of wall-clock time. Each pass idles the main
        // looper so posted work runs, looks for the page, then sleeps 50 ms so background answers
        // can arrive.
        val deadline = System.currentTimeMillis() + 20_000
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            page = tab.childFragmentManager.findFragmentById(R.id.webcontainer_parent) as? WebContainerFragment
            Thread.sleep(50)
        }
        // A last idle lets the page finish its load before lastLoadedUrl is read. On timeout page
        // is still null and the !! below fails the test.
        shadowOf(Looper.getMainLooper()).idle()

        val url = System.getProperty("smy.server") + "web/index.html?channel=life"
        val webView = page!!.requireView().findViewById<WebView>(R.id.webcontainerview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("生活圈", tab.requireView().findViewById<EToolbar>(R.id.toolbar)!!.title.toString())
    }
}
