/*
 * Checks the start advert and the dialog advert against ApiServer. waitFor polls a condition; each
 * round moves the main looper 10 ms and sleeps 20 ms of real time, and it fails after 15 seconds
 * of wall clock. The start advert is loaded for space "1", shown as a fragment in a new container
 * and ended by its skip button. The dialog advert opens its target through AdvertGlobals.config.
 * It also reports to the advert/report route how long it stayed open.
 */
package valnetor.android.advert

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alipay.deviceid.module.support.AdvertHostService
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import valnetor.android.advert.dialog.AdvertActivityDialog
import valnetor.android.advert.util.AdvertUiHelper
import valnetor.android.library.advert.util.AdvertGlobals
import valnetor.android.library.advert.repository.bean.AdvertBean
import valnetor.android.library.advert.viewmodel.AdvertViewModel

@RunWith(RobolectricTestRunner::class)
class AdvertTest {

    /**
     * Both clocks move: the looper step runs posted work and countdowns, and the sleep gives
     * background threads time to answer.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(20)
        }
    }

    @Test
    fun startAdvertFromServerCountsDownAndSkipEndsIt() {
        val advert = AdvertViewModel(ApplicationProvider.getApplicationContext()).loadAdvert("1")
        var bean: AdvertBean? = null
        advert.observeForever { bean = it }
        // loadAdvert answers asynchronously, and the server's advert for space "1" has adId "101".
        waitFor("the advert") { bean != null }
        assertEquals("101", bean!!.adId)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = View.generateViewId()
        // A container with a generated id gives showFragment a place to put the fragment.
        activity.setContentView(FrameLayout(activity).apply { id = container })
        var ready = false
        AdvertUiHelper.liveData.q(false)
        AdvertUiHelper.liveData.observeForever { ready = it }
        AdvertUiHelper.showFragment(activity, container, bean!!)

        // Either condition ends the wait. ready alone means the advert ended before its countdown
        // showed, and the next assertion turns that case into a failure.
        waitFor("the countdown") { ready || activity.findViewById<TextView>(R.id.tv_countdown)?.visibility == View.VISIBLE }
        assertTrue("the advert image did not load", !ready)
        val skip = activity.findViewById<TextView>(R.id.tv_countdown)!!
        // The countdown starts at 3 seconds.
        assertEquals("跳过 3s", skip.text.toString())
        assertTrue(AdvertUiHelper.uiShown)

        // The click is handled at once: ready is true and the countdown hidden without any idling.
        skip.performClick()
        assertTrue(ready)
        assertEquals(View.GONE, skip.visibility)
    }

    @Test
    fun tappingTheDialogAdvertOpensItsTargetAndDismissesIt() {
        val opened = mutableListOf<String>()
        AdvertGlobals.config = object : AdvertHostService {
            override fun getCityCode() = "210200"
            override fun getDeviceId(): String? = null
            override fun getImageBaseUrl() = ""
            // openPage only records the title and URL, so the test can check what the tap asked to
            // open.
            override fun openPage(title: String, actionUrl: String) { opened += "$title $actionUrl" }
        }
        val bean = AdvertBean().apply {
            adId = "201"; spaceId = "2"; name = "活动"; style = "02"; actionUrl = "https://activity.example/a"
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = false
        AdvertUiHelper.showDialog(activity, activity, bean).observeForever { dismissed = it }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // With this bean, the dialog shows the first close button and hides the second.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_close_one)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iv_close_two)!!.visibility)

        dialog.findViewById<View>(R.id.iv_img)!!.performClick()
        // Idling runs the open and the dismissal that the click set off.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("活动 https://activity.example/a"), opened)
        assertTrue(!dialog.isShowing)
        assertTrue(dismissed)
    }

    @Test
    fun aDialogShownWithoutAnOwnerReportsItsShowAndTheTimeUntilClosed() {
        val report = ApiServer.shared().route("advert/report")
        val durations = java.util.concurrent.ConcurrentHashMap<String, Long>()
        ApiServer.shared().route("advert/report", ApiServer.Route { call ->
            if (call.param("adId") == "202") durations[call.required("actionType")] = call.required("duration").toLong()
            null
        })
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // before is read before the dialog shows and shown is taken after it closes, so the
            // real time open can't exceed shown.
            val before = System.currentTimeMillis()
            AdvertActivityDialog.create(activity, AdvertBean().apply { adId = "202"; spaceId = "2" }).showWithLifecycle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close_one)!!.performClick()
            val shown = System.currentTimeMillis() - before
            // Reports arrive asynchronously, and two entries mean both the show report and the
            // close report have come.
            waitFor("the show and close reports") { durations.size == 2 }
            // The show report (actionType "0") carries a duration of 0, and the close report ("2")
            // carries the time the dialog was open.
            assertEquals(0L, durations["0"])
            assertTrue("closed after ${durations["2"]} ms", durations["2"]!! <= shown)
        } finally {
            ApiServer.shared().route("advert/report", report)
        }
    }
}
