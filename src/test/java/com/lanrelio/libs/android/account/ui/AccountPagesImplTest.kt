package com.lanrelio.libs.android.account.ui

import android.content.Intent
import android.os.Looper
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account pages the router finds, as the start meets them: a signed-out user has no lock to pass. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesImplTest {

    @Test
    fun signedOutTheStartPassesTheLockCheckOnToMain() {
        assertEquals("com.lanrelio.libs.android.account.ui.AccountPagesImpl", AccountPages.locate().javaClass.name)
        PrivacySettings.setAgreed(true)
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val started = mutableListOf<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while (MainActivity::class.java.name !in started && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            var next: Intent? = shadowOf(controller.get()).nextStartedActivity
            while (next != null) {
                started += next.component?.className.orEmpty()
                next = shadowOf(controller.get()).nextStartedActivity
            }
        }
        assertTrue(started.toString(), MainActivity::class.java.name in started)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
