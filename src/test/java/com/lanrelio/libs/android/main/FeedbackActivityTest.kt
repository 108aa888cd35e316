/*
 * Opens FeedbackActivity with a screenshot path extra and waits for its web container fragment to
 * appear. It then checks that the WebView last loaded the feedback page under the smy.server
 * property, and that the toolbar shows the service's name as its title.
 */
package com.lanrelio.libs.android.main

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.webcontainer.WebContainerLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun opensTheServersFeedbackPageUnderTheServicesName() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity::class.java)
            .putExtra(FeedbackActivity.SCREEN_SHOT_IMAGE_PATH_KEY, "/sdcard/shot.png")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val launcher = WebContainerLauncher.fromActivity(activity)
        // Polls up to 400 times, sleeping 50 ms and draining the main looper each round, for about
        // 20 seconds in all. If the fragment never appears, the assertNotNull below fails with its
        // message.
        for (i in 0 until 400) {
            if (launcher.currentFragment != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val fragment = launcher.currentFragment
        assertNotNull("the feedback page did not open", fragment)
        // requireViewById throws instead of returning null when the fragment's view has no WebView
        // with that id.
        val webView = fragment!!.requireView().requireViewById<WebView>(valnetor.android.webcontainer.R.id.webcontainerview)
        assertEquals(System.getProperty("smy.server") + "feedback/index.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("意见反馈", activity.requireViewById<com.lanrelio.libs.android.base.view.EToolbar>(R.id.toolbar).title.toString())
    }
}
