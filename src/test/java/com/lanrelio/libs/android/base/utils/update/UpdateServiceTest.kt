/*
 * Runs UpdateService with apkUrl set through its companion before each start. A URL on the
 * smy.server host must be downloaded in full and announced through ACTION_UPDATE broadcasts ending
 * with MSG_FINISHED, after which the unknown-sources settings page opens. A URL on an unlisted
 * host, or a plain http URL, must be refused with a toast and no update broadcasts.
 */
package com.lanrelio.libs.android.base.utils.update

import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = System.getProperty("smy.server")!!

    /**
     * Only create is called; the test then polls the running flag every 20 ms for up to 10
     * seconds, and idles the main looper so that posted toasts and broadcasts are delivered before
     * the assertions.
     */
    private fun runService() {
        Robolectric.buildService(UpdateService::class.java).create()
        val until = System.currentTimeMillis() + 10_000
        while (UpdateService.running && System.currentTimeMillis() < until) Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun downloadsTheOfferedApkFromTheServerThenAsksToInstallIt() {
        UpdateService.apkUrl = server + "files/app.apk"
        // The start (CustomApplication) lists the server's host as a safe one.
        runService()

        // Reads the what extra of each update broadcast, 0 where it is absent; the last one must
        // be MSG_FINISHED.
        val whats = shadowOf(app).broadcastIntents.filter { it.action == UpdateService.ACTION_UPDATE }.map { it.getIntExtra("what", 0) }
        assertEquals(UpdateService.MSG_FINISHED, whats.last())
        // The saved file must have exactly the length of the served file on disk.
        assertEquals(File("stubs/server/files/app.apk").length(), File(UpdateService.apkFileName).length())
        // Robolectric's package manager doesn't allow installs yet: the settings page opens first.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.action)
    }

    @Test
    fun refusesAnApkFromAnUnlistedHost() {
        UpdateService.apkUrl = "http://downloads.invalid/app.apk"
        runService()
        assertEquals("下载地址存在风险！", ShadowToast.getTextOfLatestToast())
        assertFalse(UpdateService.running)
        // No update broadcast at all, so the refusal comes before any progress is announced.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == UpdateService.ACTION_UPDATE })
    }

    @Test
    fun refusesAnApkOverPlainHttpFromTheAppsOwnHosts() {
        UpdateService.apkUrl = "http://apps.valnetor.info/app.apk"
        runService()
        // The same toast as for an unlisted host, here for an http URL.
        assertEquals("下载地址存在风险！", ShadowToast.getTextOfLatestToast())
    }
}
