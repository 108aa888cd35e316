/*
 * Launches a link through the browser builder from WebBrowserDefaults and follows it into the
 * container: the started intent must name WebBrowserActivity, and the activity built from it must
 * load the exact URL and show the given title.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.WebBrowserDefaults
import com.lanrelio.libs.android.base.view.EToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.webcontainer.R as WebR

/** A link opened through the app's browser locator shows the server's page in the web container. */
@RunWith(RobolectricTestRunner::class)
class WebBrowserActivityTest {

    @Test
    fun aLinkOpensInTheBrowserWithItsTitle() {
        val url = System.getProperty("smy.server") + "web/index.html"
        val app = ApplicationProvider.getApplicationContext<Application>()

        WebBrowserDefaults.browser().setTitle("市民服务").setUrl(url).launchBrowser(app)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        // Runs the main-thread work posted during setup before the page and title are checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The web view's id comes from the container library's R, not this module's.
        val webView = activity.findViewById<WebView>(WebR.id.webcontainerview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("市民服务", activity.findViewById<EToolbar>(R.id.toolbar)!!.title.toString())
    }
}
