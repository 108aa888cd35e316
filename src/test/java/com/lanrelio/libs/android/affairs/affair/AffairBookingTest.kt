/*
 * Walks the booking path of the affairs tab across several activities that Robolectric never
 * launches on its own, so each step reads the intent the previous screen started and builds the
 * next activity from it. awaitText and awaitRow poll the view tree while draining the main looper,
 * because lists fill from the server asynchronously. browserStarted drains started intents until
 * one targets WebBrowserActivity. The first test picks an area, a department and a service, then
 * checks the URL the browser loads; the second starts the service screen directly and checks that
 * its affair opens no browser.
 */
package com.lanrelio.libs.android.affairs.affair

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.affairs.R
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext
import valnetor.android.webcontainer.R as WebR

/** Booking from the affairs tab: an area, a department, its service, whose booking page opens in the web browser. */
@RunWith(RobolectricTestRunner::class)
class AffairBookingTest {

    /**
     * The recorder is read by reflection from the INSTANCE field of AppContext's nested
     * ActivityRecorder class.
     */
    @Before
    fun seeActivities() {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        // Skipped when this test runs on the very application AppContext holds, so the recorder is
        // not registered twice on one application.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
    }

    /**
     * Depth-first over the view tree in child order: returns the first TextView whose text equals
     * the given string, or null when there is none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Tries up to 500 times, idling the main looper and sleeping 20 ms between searches, so it
     * gives up after about 10 seconds of sleep plus idle time and throws an AssertionError naming
     * the text.
     */
    private fun awaitText(root: View, text: String): View {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The return leaves awaitText itself, since the lambda passed to repeat is inlined.
            find(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $text")
    }

    /** The row of a list that shows [text]. */
    private fun awaitRow(root: View, text: String): View {
        // Climbs from the matched label to the view placed directly in a RecyclerView, so the
        // whole row is clicked and not the label inside it; if the text is in no RecyclerView, the
        // climb reaches the root and the cast fails.
        var view = awaitText(root, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Each call consumes every started intent it passes over, and stops at the first one for
     * WebBrowserActivity or at the null of an empty queue; null means no browser was started.
     */
    private fun browserStarted(from: Activity): Intent? = generateSequence { shadowOf(from).nextStartedActivity }
        .firstOrNull { it.component?.className == WebBrowserActivity::class.java.name }

    @Test
    fun aServiceOfThePickedAreasDepartmentOpensItsPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AffairFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        tab.requireView().findViewById<View>(R.id.tv_location)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The area picker is started for a result; its intent builds AffairLocationActivity, and
        // the picker's result code and intent are later fed back to the host.
        val request = shadowOf(host).nextStartedActivityForResult
        val location = Robolectric.buildActivity(AffairLocationActivity::class.java, request.intent).setup().get()
        awaitText(location.window.decorView, "中山区").performClick()
        shadowOf(host).receiveResult(request.intent, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        // Drops the next intent in the host's queue, so the read after the tv_hot_more click gets
        // that click's intent.
        shadowOf(host).nextStartedActivity

        tab.requireView().findViewById<View>(R.id.tv_hot_more)!!.performClick()
        val selectList = Robolectric.buildActivity(AffairSelectListAcitivty::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitRow(selectList.window.decorView, "公安局").performClick()

        val intent: Intent = shadowOf(selectList).nextStartedActivity
        // The area picked above reaches the department screen's successor as the areaCode extra.
        assertEquals("210202", intent.getStringExtra("areaCode"))
        val services = Robolectric.buildActivity(AffairSelectServiceActivity::class.java, intent).setup().get()
        awaitRow(services.window.decorView, "新生儿入户").performClick()

        // The !! fails the test with a NullPointerException when no browser intent was found.
        val page = Robolectric.buildActivity(WebBrowserActivity::class.java, browserStarted(services)!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.findViewById<WebView>(WebR.id.webcontainerview)!!
        // The expected URL is the smy.server system property followed by the affair's page path;
        // lastLoadedUrl is the last URL the WebView was asked to load.
        assertEquals(System.getProperty("smy.server") + "h5/affair/A005", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun anAffairWithoutAPageIsNotOpened() {
        // Builds the service screen directly, with the extras the earlier screens would have
        // passed, skipping the area and department steps.
        val start = Intent().putExtra("classifyType", "theme_filter").putExtra("areaCode", "210202")
            .putExtra("serviceObject", "1").putExtra("id", "hyfw").putExtra("serviceName", "婚姻服务").putExtra("type", "home")
        val services = Robolectric.buildActivity(AffairSelectServiceActivity::class.java, start).setup().get()
        awaitRow(services.window.decorView, "婚姻登记档案查询").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A tap on an affair without a page must leave no browser intent among those started.
        assertEquals(null, browserStarted(services))
    }
}
