/*
 * Opens SettingsActivity signed out, with a file placed in its cache directory. It checks the
 * shown size, clears the cache through the confirm dialog, and checks that the file is gone and
 * the size reads zero. The second test signs in, logs out through the dialog, and checks that the
 * screen finishes and the account service reports no user. The description helper reads a
 * preference row's description text.
 */
package com.lanrelio.libs.android.main.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import valnetor.android.widget.preferenceitem.PreferenceItem
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class SettingsActivityTest {

    @get:Rule
    val accounts = TestAccounts

    private fun PreferenceItem.description() = requireViewById<TextView>(R.id.pref_description).text.toString()

    @Test
    fun showsTheCacheSizeAndClearingItDeletesTheFiles() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java)
        // The file is written before setup, so the size includes it: 1536 / 1024 = 1.5 KB, shown
        // as 1.50KB when nothing else is cached.
        val cached = File(controller.get().cacheDir, "page.tmp").apply { writeBytes(ByteArray(1536)) }
        val settings = controller.setup().get()
        val cache = settings.requireViewById<PreferenceItem>(R.id.pref_cache)
        // Signed out: no logout button, the push row is not a switch.
        assertEquals(View.GONE, settings.requireViewById<View>(R.id.tv_logout).visibility)
        assertFalse(settings.requireViewById<PreferenceItem>(R.id.pref_push).isSwitchVisible)
        assertEquals("1.50KB", cache.description())

        cache.performClick()
        // The positive button confirms the clear. The idle lets the deletion and the new size
        // reach the row.
        ShadowDialog.getLatestDialog().requireViewById<View>(valnetor.android.widget.iosdialog.R.id.iosdialog_btn_positive).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(cached.exists())
        // An empty cache reads 0B, without decimals.
        assertEquals("0B", cache.description())
    }

    @Test
    fun loggingOutEndsTheSessionForItsObservers() {
        TestAccounts.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(valnetor.android.widget.iosdialog.R.id.iosdialog_btn_positive).performClick()
        // Logout is then checked in two ways: the login flag, and the observed user value that
        // observers see.
        TestAccounts.idleUntil { settings.isFinishing }

        assertTrue(settings.isFinishing)
        assertFalse(AccountService.locate().isLoggedIn())
        assertNull(AccountService.locate().observeUser().value)
    }
}
