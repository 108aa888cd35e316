package com.lanrelio.libs.android.base.utils

import com.lanrelio.libs.android.support.AppFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneCallerTest {
    // PhoneCaller starts activities from the app the facade keeps.
    private val app = AppFacade.getApplication()
    private val answers = mutableListOf<Boolean>()

    @Test
    fun dialWithoutADialerFails() {
        PhoneCaller.dialOrCall("12345", true) { answers += it }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(false), answers)
    }
}
