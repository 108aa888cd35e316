/*
 * Exercises the city selector through its two callers: a host activity that registers the layout
 * model's launcher, and the roaming portal, whose city name opens the selector. Each test builds
 * the selector from the intent its caller started for a result and clicks a city once it is shown.
 * It then hands the selector's result code and intent back to the caller, which must start the
 * portal for the picked adCode. A third test checks that back first steps through the portal
 * WebView's history and finishes the activity only once there is none.
 */
package com.lanrelio.libs.android.cityroaming

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.RoamingCity
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySelectorActivityTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string; null when no
     * view matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Tries up to 250 rounds of draining the main looper and sleeping 20 ms, about 5 seconds, so
     * the city list has time to load and show. It throws an AssertionError naming the text if the
     * view never appears.
     */
    private fun awaitView(root: View, text: String): View {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $text")
    }

    @Test
    fun pickingAnotherCityRoamsToIt() {
        // The current city is Dalian, so picking Shenyang is a real change.
        CityRoamingManager.setCurrentCity(RoamingCity("大连", "大连", "210200"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val host = controller.get()
        // Registered after create but before start, because activity-result launchers must be
        // registered before the activity reaches STARTED.
        val launcher = CityRoamingManager.layoutModel.registerForActivity(host, null)
        controller.start().resume()
        // Robolectric records the started-for-result intent instead of launching it, so the
        // selector is built by hand from that intent.
        launcher.launch(Unit)
        val request = shadowOf(host).nextStartedActivityForResult
        val selector = Robolectric.buildActivity(CitySelectorActivity::class.java, request.intent).setup().get()

        awaitView(selector.window.decorView, "沈阳").performClick()

        // receiveResult delivers the selector's result to the host's launcher callback, and that
        // callback is what starts the portal.
        shadowOf(host).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        val portal = shadowOf(host).nextStartedActivity
        assertEquals(CityRoamingPortalActivity::class.java.name, portal.component!!.className)
        assertEquals("210100", portal.getParcelableExtra<CityData>(CityRoamingPortalActivity.EXTRA_TARGET_CITY)!!.adCode)
        // the pick is kept as the current city
        assertEquals("210100", CityRoamingManager.currentCityLive.value!!.adCode)
    }

    @Test
    fun thePortalsCityNameOpensTheSelectorAndItsPickRoams() {
        CityRoamingManager.setCurrentCity(RoamingCity("大连", "大连", "210200"))
        val city = Intent(ApplicationProvider.getApplicationContext(), CityRoamingPortalActivity::class.java)
            .putExtra(CityRoamingPortalActivity.EXTRA_TARGET_CITY, CityData("沈阳", "210100", "", System.getProperty("smy.server") + "h5/city/210100", true))
        val portal = Robolectric.buildActivity(CityRoamingPortalActivity::class.java, city).setup().get()

        // Tapping the portal's city name must start the selector for a result.
        portal.findViewById<TextView>(R.id.tv_city)!!.performClick()
        val request = shadowOf(portal).nextStartedActivityForResult
        assertEquals(CitySelectorActivity::class.java.name, request.intent.component!!.className)
        val selector = Robolectric.buildActivity(CitySelectorActivity::class.java, request.intent).setup().get()

        // Qingdao is picked, so the portal that follows must carry adCode 370200.
        awaitView(selector.window.decorView, "青岛").performClick()

        shadowOf(portal).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        val next = shadowOf(portal).nextStartedActivity
        assertEquals(CityRoamingPortalActivity::class.java.name, next.component!!.className)
        assertEquals("370200", next.getParcelableExtra<CityData>(CityRoamingPortalActivity.EXTRA_TARGET_CITY)!!.adCode)
    }

    @Test
    fun backGoesBackInThePageThenClosesThePortal() {
        val city = Intent(ApplicationProvider.getApplicationContext(), CityRoamingPortalActivity::class.java)
            .putExtra(CityRoamingPortalActivity.EXTRA_TARGET_CITY, CityData("沈阳", "210100", "", System.getProperty("smy.server") + "h5/city/210100", true))
        val portal = Robolectric.buildActivity(CityRoamingPortalActivity::class.java, city).setup().get()
        // Idling lets the portal build its WebView before the recursive search below runs.
        shadowOf(Looper.getMainLooper()).idle()
        // Local depth-first search that returns the first WebView in the tree, or null.
        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
        val page = shadowOf(webView(portal.window.decorView)!!)

        // With history available, back must call goBack exactly once and leave the portal open.
        page.setCanGoBack(true)
        portal.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(portal.isFinishing)

        // Once there is no history, the same back press must finish the portal.
        page.setCanGoBack(false)
        portal.onBackPressed()
        assertTrue(portal.isFinishing)
    }
}
