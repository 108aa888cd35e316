package com.lanrelio.apps.android.library.statistics.smy.utils

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.CategoryEnum
import com.lanrelio.apps.android.library.statistics.smy.behavior.db.BehaviorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.hebavior.BehaviorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.StatisticsHandler

@RunWith(RobolectricTestRunner::class)
class BehaviorEventsTest {

    private val server = ApiServer.shared().part(StatisticsHandler::class.java)

    private fun rows() = runBlocking {
        BehaviorDatabase.getDatabase(ApplicationProvider.getApplicationContext()).getPersonalBehaviorDao().getAll()
    }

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
        // Other tests' screens (logins, the start) leave their records in the process-wide database.
        runBlocking(Dispatchers.IO) { BehaviorDatabase.getDatabase(ApplicationProvider.getApplicationContext()).clearAllTables() }
        StatisticsConfig.configure { config = BehaviorInfo.INSTANCE }
        BehaviorUploadScheduler.setBatchSize(2)
        // Screens of earlier tests in the run may have left their records in the database.
        runBlocking(Dispatchers.IO) { BehaviorDatabase.getDatabase(ApplicationProvider.getApplicationContext()).clearAllTables() }
        val before = server.behaviors.size

        BehaviorEvents.reportEvent("社保查询", "FW", 3L, CategoryEnum.FW.category, "2024-01-01 10:00:00", "2024-01-01 10:00:03")
        waitFor { rows().size == 1 }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one record is less than a batch", before, server.behaviors.size)

        BehaviorEvents.reportAppStart()
        waitFor { rows().isEmpty() }
        // The server is shared by the run: other screens' uploads may land meanwhile.
        val sent = server.behaviors.drop(before).first { it.get("features")?.asString == "社保查询" }
        assertEquals("大连", sent.get("cityName").asString)
        assertEquals(true, sent.get("thingCode").asString.isNotEmpty())
    }
}
