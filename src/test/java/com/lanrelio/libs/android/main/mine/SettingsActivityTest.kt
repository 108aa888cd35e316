package com.lanrelio.libs.android.main.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.R
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import valnetor.android.common.GlobalConfig2
import valnetor.android.widget.preferenceitem.PreferenceItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class SettingsActivityTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    @After
    fun signOut() {
        if (AccountService.locate().isLoggedIn()) runBlocking { AccountLocalStore.clearToken() }
        shadowOf(Looper.getMainLooper()).idle()
        TestKeyStore.uninstall()
    }

    private fun PreferenceItem.description() = requireViewById<TextView>(R.id.pref_description).text.toString()

    @Test
    fun showsTheCacheSizeAndClearingItDeletesTheFiles() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java)
        val cached = File(controller.get().cacheDir, "page.tmp").apply { writeBytes(ByteArray(1536)) }
        val settings = controller.setup().get()
        val cache = settings.requireViewById<PreferenceItem>(R.id.pref_cache)
        // Signed out: no logout button, the push row is not a switch.
        assertEquals(View.GONE, settings.requireViewById<View>(R.id.tv_logout).visibility)
        assertFalse(settings.requireViewById<PreferenceItem>(R.id.pref_push).isSwitchVisible)
        assertEquals("1.50KB", cache.description())

        cache.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(valnetor.android.widget.iosdialog.R.id.iosdialog_btn_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(cached.exists())
        assertEquals("0B", cache.description())
    }

    @Test
    fun loggingOutEndsTheSessionForItsObservers() {
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.d() } }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(valnetor.android.widget.iosdialog.R.id.iosdialog_btn_positive).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (!settings.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(settings.isFinishing)
        assertFalse(AccountService.locate().isLoggedIn())
        assertNull(AccountService.locate().observeUser().value)
    }
}
