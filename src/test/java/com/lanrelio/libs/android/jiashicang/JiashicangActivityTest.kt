/*
 * Checks the cockpit screen. JiashicangLauncher.start, called from a plain activity, produces an
 * intent, and the JiashicangActivity built from it must load the given URL in its web container
 * fragment and use the given title. A second test starts the screen twice and delivers the second
 * intent through newIntent. The activity's intent must then be that same new object.
 */
package com.lanrelio.libs.android.jiashicang

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.alipay.deviceid.module.support.CockpitLaunchParams
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.webcontainer.R

@RunWith(RobolectricTestRunner::class)
class JiashicangActivityTest {

    @Test
    fun opensTheCockpitPageInItsWebContainer() {
        // The page URL is built from the smy.server system property of the test run.
        val url = System.getProperty("smy.server") + "web/index.html"
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JiashicangLauncher.start(from, CockpitLaunchParams("驾驶舱", url))
        // Robolectric records the started intent rather than launching it, and the activity is
        // then built from that intent.
        val intent = shadowOf(from).nextStartedActivity

        val activity = Robolectric.buildActivity(JiashicangActivity::class.java, intent).setup().get()
        // Idling lets the web container fragment attach and load its page before the lookups.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = WebContainerLauncher.fromActivity(activity).currentFragment!!
        val webView = fragment.requireView().findViewById<WebView>(R.id.webcontainerview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals("驾驶舱", activity.callback.title)
    }

    @Test
    fun aNewCockpitUrlIsTheIntentTheRecreatedScreenReads() {
        val url = System.getProperty("smy.server") + "web/index.html"
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        JiashicangLauncher.start(from, CockpitLaunchParams("驾驶舱", url))
        val controller = Robolectric.buildActivity(JiashicangActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        JiashicangLauncher.start(from, CockpitLaunchParams("驾驶舱", "$url?page=2"))
        val next = shadowOf(from).nextStartedActivity

        // newIntent hands the second intent to the running activity, and that exact Intent
        // instance must then be its intent.
        controller.newIntent(next)
        // recreate() builds the screen again from the activity's intent
        assertSame(next, controller.get().intent)
    }
}
