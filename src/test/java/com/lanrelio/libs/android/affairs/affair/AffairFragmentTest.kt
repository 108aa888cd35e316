/*
 * Checks what the affairs tab and the appointment screens show from the server named by the
 * smy.server property. Each test either hosts AffairFragment in a bare AppCompatActivity or builds
 * an appointment activity from an intent. It then polls with waitFor until the RecyclerViews fill,
 * and asserts on texts read from the row views. A click that starts another screen is followed by
 * reading the started intent and building that activity by hand.
 */
package com.lanrelio.libs.android.affairs.affair

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.AffairAreaPreferences
import com.google.android.material.tabs.TabLayout
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.affairs.R
import org.junit.Assert.assertEquals
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity
import valnetor.android.webcontainer.R as WebR
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valnetor.android.util.AppContext
import org.robolectric.Shadows.shadowOf

/** The affairs tab and the appointment screens show the stand-in server's classifies and affairs. */
@RunWith(RobolectricTestRunner::class)
class AffairFragmentTest {

    /**
     * Polls the check every 50 ms for up to 20 seconds, idling the main looper each round, and
     * never fails on timeout; the assertions after it catch that case. It idles once more at the
     * end, so work posted by the last round runs before those assertions.
     */
    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads tv_item_name and tv_title from each attached row and skips any that a row lacks, so
     * only rows currently laid out are counted.
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { i ->
        val row = getChildAt(i)
        listOf(R.id.tv_item_name, R.id.tv_title).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
    }

    @Test
    fun affairsTabShowsTheServersDepartmentsAndTheirAffairs() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AffairFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val root = tab.requireView()
        val depts = root.findViewById<TabLayout>(R.id.tb_hot_service)!!
        val deptList = root.findViewById<RecyclerView>(R.id.rv_dep)!!

        // Waits for the department list's first rows before the tab titles and the list are read.
        waitFor { deptList.childCount > 0 }
        assertEquals(listOf("公安局", "人社局"), (0 until depts.tabCount).map { depts.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("居民身份证换领"), deptList.texts())
        // the first theme has only an appointment, no online affair: its list is empty
        waitFor { root.findViewById<View>(R.id.tv_empty_theme)!!.visibility == View.VISIBLE }
        // Four entries in rv_top_service; the guide test below waits for the same four and clicks
        // the first.
        assertEquals(4, root.findViewById<RecyclerView>(R.id.rv_top_service)!!.childCount)
    }

    @Test
    fun aChosenAreaIsShownWithItsAffairs() {
        recordActivities()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val tab = AffairFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val location = tab.requireView().findViewById<TextView>(R.id.tv_location)!!
        val deptList = tab.requireView().findViewById<RecyclerView>(R.id.rv_dep)!!
        waitFor { deptList.childCount > 0 }

        location.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the request is taken; the area list activity is never built, and the test itself
        // writes the preferences and answers the result.
        val request = shadowOf(activity).nextStartedActivityForResult
        // what the area list stores and answers when 中山区 is tapped
        AffairAreaPreferences.setAreaName("中山区", activity)
        AffairAreaPreferences.setAreaCode("210202", activity)
        // The result carries only the code, while the area name checked below matches the one
        // written to the preferences; both are written before the result is delivered, as the area
        // list would do before answering.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("code", "210202"))

        // Waits until the list shows the chosen area's own affair in place of the earlier ones.
        waitFor { deptList.texts() == listOf("新生儿入户") }
        assertEquals("中山区", location.text.toString())
        assertEquals(listOf("新生儿入户"), deptList.texts())
        // Destroys the host, ending the tab's lifecycle within this test.
        screen.destroy()
    }

    @Test
    fun theGuideEntryOpensTheHandleListInTheBrowser() {
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        // Registered only when this test's application is not the one AppContext holds, as in
        // AffairBookingTest.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AffairFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val entries = tab.requireView().findViewById<RecyclerView>(R.id.rv_top_service)!!
        // All four entries must be laid out before the first one can be clicked.
        waitFor { entries.childCount == 4 }
        entries.getChildAt(0).performClick()

        // The guide entry starts the browser as a plain activity, not for a result.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebBrowserActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(WebBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = page.findViewById<WebView>(WebR.id.webcontainerview)!!
        // The guide page is the handle list route appended to the smy.server address.
        assertEquals(System.getProperty("smy.server") + "my-handle-cloud-h5/#/handle-list", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun appointmentListsADepartmentsAppointments() {
        // The extras an appointment screen is started with: an area code, the type appoint and a
        // service object.
        val start = Intent().putExtra("areaCode", "210200").putExtra("type", "appoint").putExtra("serviceObject", "1")
        val booking = Robolectric.buildActivity(AffairAppointmentActivity::class.java, start).setup().get()
        val classifies = booking.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Two classifies are listed; the second is clicked, and its name 人社局 is expected on the
        // next screen's toolbar.
        waitFor { classifies.childCount == 2 }
        classifies.getChildAt(1).performClick()

        val intent = shadowOf(booking).nextStartedActivity
        assertEquals(AffairSelectServiceActivity::class.java.name, intent.component!!.className)
        val services = Robolectric.buildActivity(AffairSelectServiceActivity::class.java, intent).setup().get()
        val list = services.findViewById<RecyclerView>(R.id.swipe_target)!!
        waitFor { list.childCount > 0 }
        // The service screen's toolbar shows the picked department, and its list shows that
        // department's appointments.
        assertEquals("人社局", services.findViewById<TextView>(R.id.toolbar)!!.text.toString())
        assertEquals(listOf("社会保障卡申领"), list.texts())
    }
}
