/*
 * Drives the roaming flow with a faked device location. ShenyangGeocoder replaces Geocoder, so any
 * coordinates resolve to one Shenyang address. The @Before step grants the location permissions,
 * enables the network provider with a fresh last-known fix and saves Dalian as the current city.
 * The tests then check three things: the selector shows the located city; the main screen's
 * roaming dialog offers Shenyang and, on confirm, switches the current city and opens the portal
 * at that city's page; and the dialog's cancel button runs its cancel action. The privacy
 * agreement and the activity-context property are reset after each test.
 */
package com.lanrelio.libs.android.cityroaming

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.cityroaming.dataclass.CityData
import androidx.activity.ComponentActivity
import com.lanrelio.libs.android.main.MainActivity
import valnetor.android.webcontainer.R as WebR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import valnetor.android.util.AppContext
import java.util.Locale

/** The device's geocoder names every place Shenyang. */
@Implements(Geocoder::class)
class ShenyangGeocoder {
    companion object {
        @JvmStatic
        @Implementation
        fun isPresent() = true
    }

    /**
     * Ignores the coordinates and maxResults and always returns a single Address. Its locality is
     * the Shenyang city name and its postal code is 210100, the adCode the tests later expect.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOf(Address(Locale.CHINA).apply {
        countryName = "中国"; countryCode = "CN"; adminArea = "辽宁省"; locality = "沈阳市"; postalCode = "210100"
        setAddressLine(0, "辽宁省沈阳市和平区")
    })
}

/** Located in another roaming city: the selector names it, the main screen offers its portal. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShenyangGeocoder::class])
class CityRoamingLocationTest {
    /**
     * A getter, so it is read on each access rather than cached; it may be a different object from
     * the Robolectric application of this test.
     */
    private val app get() = AppContext.application

    @Before
    fun deviceIsInShenyang() {
        // Set before any activity starts and cleared again in notAgreed, so the agreement does not
        // carry over into other tests.
        PrivacySettings.setAgreed(true)
        // Grants the permissions on both the AppContext application and this test's application.
        // The set collapses them to one entry when they are the same object.
        for (it in setOf(app, RuntimeEnvironment.getApplication())) {
            shadowOf(it).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val manager = app.getSystemService(LocationManager::class.java)
        // The network provider is enabled and given a last-known fix timestamped now. The
        // coordinates do not matter for the result, since the shadow geocoder ignores them.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 41.8; longitude = 123.43; accuracy = 30f; time = System.currentTimeMillis()
        })
        // Dalian, 210200, is saved as the current city so that the located Shenyang differs from
        // it.
        CityRoamingManager.saveCity(CityData("大连", "210200", "", "", false))
        // AppContext keeps the JVM's first application: let it see this test's activities too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        // The recorder is registered only when the application Robolectric started for this test
        // is not the one AppContext holds.
        val current = RuntimeEnvironment.getApplication()
        if (app !== current) current.registerActivityLifecycleCallbacks(recorder)
    }

    @After
    fun notAgreed() {
        PrivacySettings.setAgreed(false)
        // Cleared so that later tests go back to Robolectric's default contexts.
        System.clearProperty("robolectric.createActivityContexts")
    }

    /**
     * Polls up to 500 times. Each round drains the main looper, returns as soon as check passes,
     * and otherwise sleeps 20 ms, giving background work about 10 seconds. On timeout it returns
     * silently, leaving the caller's assertion to fail.
     */
    private fun idleUntil(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theSelectorLocatesTheUser() {
        val selector = Robolectric.buildActivity(CitySelectorActivity::class.java).setup().get()
        val current = selector.findViewById<TextView>(R.id.tv_current_location)!!
        idleUntil { current.text == "沈阳市" }
        assertEquals("沈阳市", current.text.toString())
    }

    @Test
    fun theMainScreenOffersTheLocatedCitysPortal() {
        // The dialog sizes itself by its activity's display, which only an activity context has.
        System.setProperty("robolectric.createActivityContexts", "true")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until a RoamingDialogImpl is among the dialogs Robolectric has recorded as shown.
        idleUntil { ShadowDialog.getShownDialogs().any { it is RoamingDialogImpl } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<RoamingDialogImpl>().first()
        assertEquals("您当前位于沈阳，是否切换到沈阳的城市服务？", dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())

        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        // Each call to nextStartedActivity pops one recorded intent and returns null when none
        // remain, which ends the sequence. This skips any other activity the main screen started,
        // and first throws if no portal intent is found.
        val intent = generateSequence { shadowOf(main.get()).nextStartedActivity }
            .first { it.component?.className == CityRoamingPortalActivity::class.java.name }
        // Confirming stores the located city, so the current city moves from 210200 to 210100.
        assertEquals("210100", CityRoamingManager.currentCityLive.value!!.adCode)

        val portal = Robolectric.buildActivity(CityRoamingPortalActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = portal.window.decorView.findViewById<WebView>(WebR.id.webcontainerview)
        // The portal's page URL is the smy.server system property followed by h5/city/ and the
        // adCode.
        assertEquals(System.getProperty("smy.server") + "h5/city/210100", shadowOf(page).lastLoadedUrl)
        // The main activity is destroyed so it does not outlive the test.
        main.destroy()
    }

    @Test
    fun theDialogsCancelRunsTheCancelAction() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var cancelled = false
        // Built directly from an activity, used twice as given, and a city, with no location
        // lookup involved.
        val dialog = RoamingDialogImpl(activity, activity, CityData("沈阳", "210100", "", "", true))
        dialog.setOnCancel { cancelled = true }
        dialog.show()
        dialog.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertTrue(cancelled)
    }
}
