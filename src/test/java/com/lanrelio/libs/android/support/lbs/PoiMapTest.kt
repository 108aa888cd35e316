/*
 * Checks the map screen for a point of interest under Robolectric. openMap registers the activity
 * recorder with this test's application and sets up a host activity. It then calls
 * LbsNavigation.openPoiMap, takes the intent the host recorded as started, and builds the activity
 * that intent names with the same intent. The first test reads the title and address views. The
 * second clicks the navigate view, picks an app in the dialog found by its fragment tag, and
 * checks the started route URI or the latest toast. It turns activity checking on, and the @After
 * hook turns it off again.
 */
package com.lanrelio.libs.android.support.lbs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valnetor.android.sdk.lbs.location.api.R
import valnetor.android.util.AppContext

@RunWith(RobolectricTestRunner::class)
class PoiMapTest {
    /**
     * Coordinates 38.914, 121.614; the name and address are exactly the texts the first test
     * expects in tv_title and tv_address, and the last two arguments are left null.
     */
    private val params = PoiMapParams(38.914, 121.614, "星海广场", "沙河口区中山路", null, null)

    /** The POI map as a page opens it: through LbsNavigation from the screen on top. */
    private fun openMap(): FragmentActivity {
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        if (AppContext.application !== RuntimeEnvironment.getApplication()) {
            // The recorder is reached by its binary name and the INSTANCE field that holds a
            // Kotlin object's single instance. The surrounding guard skips registration when
            // AppContext already holds this test's application.
            val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
                .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder)
        }
        // setup() takes the host through create, start and resume, so it is the screen on top when
        // openPoiMap runs and the start is recorded on its shadow.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LbsNavigation.openPoiMap(params)
        // nextStartedActivity removes the intent from the host's queue, so each call reads the
        // next recorded start only once.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("com.lanrelio.libs.android.support.lbs.baidu.BaiduPoiMapActivity", intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get() as FragmentActivity
    }

    private fun navigationDialog(map: FragmentActivity): View {
        // Idling lets the pending fragment transaction that shows the dialog commit; before that,
        // findFragmentByTag answers null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = map.supportFragmentManager.findFragmentByTag("ExternalNavigationDialog") as DialogFragment
        return dialog.requireView()
    }

    /** The instrumentation outlives the test: later tests start activities nothing declares. */
    @After
    fun stopCheckingActivities() {
        // Checking is turned on only inside the navigation test; leaving it on would make
        // unrelated starts in later tests fail to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
    }

    @Test
    fun launcherOpensThePlaceOnTheMap() {
        val map = openMap()
        assertEquals("星海广场", map.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("沙河口区中山路", map.findViewById<TextView>(R.id.tv_address)!!.text.toString())
    }

    @Test
    fun navigationOpensTheInstalledMapAppAndAsksForAMissingOne() {
        val map = openMap()
        // With checking on, a start whose intent matches no registered activity is refused instead
        // of recorded. The component and VIEW filter for the amapuri scheme added below make only
        // that app resolvable.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val amap = ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity")
        shadowOf(map.packageManager).addActivityIfNotPresent(amap)
        shadowOf(map.packageManager).addIntentFilterForActivity(amap, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("amapuri")
        })

        map.findViewById<View>(R.id.tv_navigate)!!.performClick()
        navigationDialog(map).findViewById<View>(R.id.tv_amap)!!.performClick()
        // The coordinates appear with six decimals in the URI, e.g. 38.914 becomes 38.914000 and
        // 121.614 becomes 121.614000, followed by the name and dev=0.
        val route = shadowOf(map).nextStartedActivity.data.toString()
        assertTrue(route, route.startsWith("amapuri://route/plan/?dlat=38.914000&dlon=121.614000&dname=星海广场&dev=0"))

        // A direct navigate call opens the same dialog again without the navigate view;
        // navigationDialog idles and finds the new one by its tag.
        LbsNavigation.navigate(NavigationParams(38.914, 121.614, name = "星海广场"))
        navigationDialog(map).findViewById<View>(R.id.tv_tencent)!!.performClick()
        // The toast is only visible to ShadowToast after the main looper runs the work the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先安装腾讯地图", ShadowToast.getTextOfLatestToast())
    }
}
