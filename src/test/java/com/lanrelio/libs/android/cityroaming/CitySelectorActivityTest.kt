package com.lanrelio.libs.android.cityroaming

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alipay.deviceid.module.support.nl2
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySelectorActivityTest {

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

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
        CityRoamingManager.setCurrentCity(nl2("大连", "大连", "210200"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val host = controller.get()
        val launcher = CityRoamingManager.layoutModel.registerForActivity(host, null)
        controller.start().resume()
        launcher.launch(Unit)
        val request = shadowOf(host).nextStartedActivityForResult
        val selector = Robolectric.buildActivity(CitySelectorActivity::class.java, request.intent).setup().get()

        awaitView(selector.window.decorView, "沈阳").performClick()

        shadowOf(host).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        val portal = shadowOf(host).nextStartedActivity
        assertEquals(CityRoamingPortalActivity::class.java.name, portal.component!!.className)
        assertEquals("210100", portal.getParcelableExtra<CityData>(CityRoamingPortalActivity.EXTRA_TARGET_CITY)!!.adCode)
        // the pick is kept as the current city
        assertEquals("210100", CityRoamingManager.currentCityLive.value!!.adCode)
    }
}
