/*
 * Calls two location providers directly with a LocationCallback. GaodeGeolocator is asked for a
 * device-sensor reading with a 2 s timeout and none available. It must stay silent after 1 s of
 * looper time and answer null once 3 s have passed. EmptyLbsProvider must answer null at once and
 * report Geolocation.EMPTY as its last location.
 */
package com.lanrelio.libs.android.support.lbs

import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.LocationOptions
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsProvider
import com.lanrelio.libs.android.support.lbs.gaode.GaodeGeolocator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// The providers LocationProvider.kt falls back to without Baidu's SDK (its stand-in is always there).
@RunWith(RobolectricTestRunner::class)
class FallbackLocationProvidersTest {

    @Test
    fun gaodeAnswersNullOnceTheTimeoutPassesWithoutAFix() {
        var answered = false
        // Starting at EMPTY rather than null lets assertNull tell a null answer apart from no
        // answer at all.
        var answer: Geolocation? = Geolocation.EMPTY
        // Gaode's own SDK (Maven Central) locates by GPS here; no satellites, no fix.
        GaodeGeolocator.requestLocation(LocationOptions().apply { locationMode = LocationMode.DEVICE_SENSORS; timeoutSeconds = 2 }, LocationCallback { answer = it; answered = true })
        // 1 s of looper time stays under the 2 s timeout, so no answer may arrive yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(answered)
        // 2 s more brings the total to 3 s, past the timeout.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(answered)
        assertNull(answer)
    }

    @Test
    fun theEmptyProviderAnswersNothingAtOnce() {
        var answer: Geolocation? = Geolocation.EMPTY
        // No looper is idled before assertNull, so the callback must run before requestLocation
        // returns.
        EmptyLbsProvider.requestLocation(LocationOptions(), LocationCallback { answer = it })
        assertNull(answer)
        assertSame(Geolocation.EMPTY, EmptyLbsProvider.getLastLocation())
    }
}
