/*
 * Checks PhoneCaller.dialOrCall through its callback and the activities it starts. With no dialer
 * registered it reports false and starts nothing. With a dialer that handles ACTION_DIAL on tel
 * URIs it starts that dialer with the full number and reports true. For the second test,
 * AppContext's application field points at the current application during the call and is restored
 * afterwards.
 */
package com.lanrelio.libs.android.base.utils

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.support.AppFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.util.AppContext

@RunWith(RobolectricTestRunner::class)
class PhoneCallerTest {
    // PhoneCaller starts activities from the app the facade keeps.
    private val app = AppFacade.getApplication()
    /**
     * Collects every value the callback reports, in order.
     */
    private val answers = mutableListOf<Boolean>()

    @Test
    fun dialWithoutADialerFails() {
        PhoneCaller.dialOrCall("12345", true) { answers += it }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(false), answers)
    }

    @Test
    fun dialHandsTheWholeNumberWithItsExtensionToTheDialer() {
        val current = ApplicationProvider.getApplicationContext<Application>()
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        // Registers a dialer whose filter accepts ACTION_DIAL with the default category and the
        // tel scheme, so an implicit dial intent resolves to it.
        shadowOf(current.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(current.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })

        // AppContext keeps the JVM's first application (an earlier test's): PhoneCaller starts the dialer from it.
        val appContext = AppContext::class.java.getDeclaredField("appContext").apply { isAccessible = true }
        val first = appContext.get(null)
        // The private static field is swapped only for the call and restored in finally, so later
        // tests see the original even if the call throws.
        appContext.set(null, current)
        try {
            PhoneCaller.dialOrCall("041112345#2", true) { answers += it }
        } finally {
            appContext.set(null, first)
        }
        // The whole string 041112345#2, extension included, must arrive as the scheme-specific
        // part of the started intent's data.
        assertEquals("041112345#2", shadowOf(current).nextStartedActivity.data!!.schemeSpecificPart)
        assertEquals(listOf(true), answers)
    }
}
