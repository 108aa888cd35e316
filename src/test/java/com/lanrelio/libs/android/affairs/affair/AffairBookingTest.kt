package com.lanrelio.libs.android.affairs.affair

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.affairs.R
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

/** Booking from the affairs tab: an area, a department, its service, which opens the service's booking page. */
@RunWith(RobolectricTestRunner::class)
class AffairBookingTest {

    private val opened = mutableListOf<ServiceBean2>()
    private val handler = ServiceConvergeConfig.eventHandler

    @Before
    fun catchOpenedPages() {
        ServiceConvergeConfig.eventHandler = Consumer { opened += it }
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
    }

    @After
    fun restore() {
        ServiceConvergeConfig.eventHandler = handler
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun awaitText(root: View, text: String): View {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            find(root, text)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $text")
    }

    /** The row of a list that shows [text]. */
    private fun awaitRow(root: View, text: String): View {
        var view = awaitText(root, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    @Test
    fun aServiceOfThePickedAreasDepartmentOpensItsPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AffairFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        tab.requireView().findViewById<View>(R.id.tv_location)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(host).nextStartedActivityForResult
        val location = Robolectric.buildActivity(AffairLocationActivity::class.java, request.intent).setup().get()
        awaitText(location.window.decorView, "中山区").performClick()
        shadowOf(host).receiveResult(request.intent, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        shadowOf(host).nextStartedActivity

        tab.requireView().findViewById<View>(R.id.tv_hot_more)!!.performClick()
        val selectList = Robolectric.buildActivity(AffairSelectListAcitivty::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitRow(selectList.window.decorView, "公安局").performClick()

        val intent: Intent = shadowOf(selectList).nextStartedActivity
        assertEquals("210202", intent.getStringExtra("areaCode"))
        val services = Robolectric.buildActivity(AffairSelectServiceActivity::class.java, intent).setup().get()
        awaitRow(services.window.decorView, "新生儿入户").performClick()

        assertEquals("新生儿入户", opened.single().name)
        assertEquals(true, opened.single().contentUri.resolvedUri.toString().endsWith("h5/affair/A005"))
    }

    @Test
    fun anAffairWithoutAPageIsNotOpened() {
        val start = Intent().putExtra("classifyType", "theme_filter").putExtra("areaCode", "210202")
            .putExtra("serviceObject", "1").putExtra("id", "hyfw").putExtra("serviceName", "婚姻服务").putExtra("type", "home")
        val services = Robolectric.buildActivity(AffairSelectServiceActivity::class.java, start).setup().get()
        awaitRow(services.window.decorView, "婚姻登记档案查询").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<ServiceBean2>(), opened)
    }
}
