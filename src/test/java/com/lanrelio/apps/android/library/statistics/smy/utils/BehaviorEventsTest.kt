package com.lanrelio.apps.android.library.statistics.smy.utils

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.CategoryEnum
import com.lanrelio.apps.android.library.statistics.smy.behavior.db.BehaviorDatabase
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.hebavior.BehaviorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import server.StatisticsHandler

// A sandbox of its own: the records of other tests' screens, still on their way when those tests end, would land in
// this test's database (the statistics singletons are the sandbox's) and fill its batch. The server is the run's one:
// only this test's record is looked for there.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lanrelio.apps.android.library.statistics"])
class BehaviorEventsTest {

    private val server = ApiServer.shared().part(StatisticsHandler::class.java)

    private fun rows() = runBlocking {
        BehaviorDatabase.getDatabase(ApplicationProvider.getApplicationContext()).getPersonalBehaviorDao().getAll()
    }

    /** This test's record, as the server took it. */
    private fun sent() = synchronized(server.behaviors) { server.behaviors.filter { it.get("features")?.asString == "社保查询" } }

    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Before
    fun freshDatabase() {
        // Robolectric closes the databases of earlier tests: the Room singleton is built again for this one.
        BehaviorDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun behavioursWaitForAFullBatchAndGoUpWhenTheAppStarts() {
        PrivacySettings.setAgreed(true)
        StatisticsConfig.configure { config = BehaviorInfo.INSTANCE }
        BehaviorUploadScheduler.setBatchSize(2)

        BehaviorEvents.reportEvent("社保查询", "FW", 3L, CategoryEnum.FW.category, "2024-01-01 10:00:00", "2024-01-01 10:00:03")
        waitFor { rows().size == 1 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one record is less than a batch", 0, sent().size)

        BehaviorEvents.reportAppStart()
        waitFor { rows().isEmpty() }
        val sent = sent().single()
        assertEquals("大连", sent.get("cityName").asString)
        assertEquals(true, sent.get("thingCode").asString.isNotEmpty())
    }
}
