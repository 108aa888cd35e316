package com.lanrelio.libs.android.account.ui

import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import valnetor.android.common.GlobalConfig2

/** The account pages the router finds, as the start meets them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountPagesImplTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
        PrivacySettings.setAgreed(true)
        runBlocking { AccountLocalStore.clearToken() } // another test's sign-in stays in the process-wide store
    }

    @After
    fun tearDown() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the start's 3 s advert timeout runs on this clock
            Thread.sleep(50)
        }
    }

    @Test
    fun signedOutTheStartPassesTheLockCheckOnToMain() {
        assertEquals("com.lanrelio.libs.android.account.ui.AccountPagesImpl", AccountPages.locate().javaClass.name)
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val started = mutableListOf<String>()
        idleUntil {
            var next: Intent? = shadowOf(controller.get()).nextStartedActivity
            while (next != null) {
                started += next.component?.className.orEmpty()
                next = shadowOf(controller.get()).nextStartedActivity
            }
            MainActivity::class.java.name in started
        }
        assertTrue(started.toString(), MainActivity::class.java.name in started)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
