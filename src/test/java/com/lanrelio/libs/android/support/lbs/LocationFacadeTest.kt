/*
 * Before each test it grants fine and coarse location permission and enables the network provider
 * with a current last-known location, all on the app's LocationManager shadow. Each test then asks
 * LocationFacade for a location. locate polls the main looper for up to 5 s and returns what the
 * callback gave, or null if it never ran. The first test expects that location back with no
 * address. The second clears it and expects null only after the 2 s timeout.
 */
package com.lanrelio.libs.android.support.lbs

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.LocationOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import valnetor.android.util.AppContext
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocationFacadeTest {
    // The facade locates with the app's context (AppContext keeps the JVM's first application).
    private val app get() = AppContext.application

    @Before
    fun deviceHasAFix() {
        // Permissions and provider state are set on AppContext.application, the context the facade
        // locates with, which may differ from this test's own application.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            // time is set to now so the stored location is current rather than stale.
            latitude = 38.914; longitude = 121.614; accuracy = 30f; time = System.currentTimeMillis()
        })
    }

    private fun locate(options: LocationOptions): Geolocation? {
        var answer: Geolocation? = null
        var answered = false
        // answered is kept apart from answer because a null answer is itself a valid outcome.
        LocationFacade.requestLocation(options, LocationCallback { answer = it; answered = true })
        val until = System.currentTimeMillis() + 5_000
        // The wait is bounded by 5 s of real time; idleMainLooper with no arguments runs only work
        // already due and does not move the looper clock.
        while (!answered && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return answer
    }

    @Test
    fun answersWithTheDevicesFix() {
        assertTrue(LocationFacade.isAvailable())
        val fix = locate(LocationOptions())!!
        assertTrue(fix.isValid)
        assertEquals(38.914, fix.latitude, 1e-9)
        // The float accuracy 30f is expected back as the whole number 30.
        assertEquals(30, fix.accuracy)
        assertNull(fix.address)
    }

    @Test
    fun answersNullOnceTheTimeoutPassesWithoutAFix() {
        // Clearing the last-known location leaves the facade nothing to answer with before its
        // timeout.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null)
        var answered = false
        var answer: Geolocation? = Geolocation.EMPTY
        LocationFacade.requestLocation(LocationOptions().apply { timeoutSeconds = 2 }, LocationCallback { answer = it; answered = true })
        // 1 s of looper time is under the 2 s timeout, so there is no answer yet; another 2 s
        // passes it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(answered)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(answered)
        assertNull(answer)
    }
}
