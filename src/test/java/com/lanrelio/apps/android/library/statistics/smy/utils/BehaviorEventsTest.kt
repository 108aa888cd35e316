/*
 * Drives the statistics library under Robolectric against the run-wide in-process ApiServer.
 * Reported events go into the Room database's behaviour table. They reach StatisticsHandler only
 * when an upload runs: on a full batch, at app start, or from the timer service. rows() reads what
 * is still pending, sent() reads what the server received, and waitFor() pumps the main looper
 * until a condition holds. Each test sets the consent flag and the batch size before it reports
 * anything, and the @Before step makes every test open a fresh Room instance.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import android.app.AlarmManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.BehaviorHostConfig
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.apps.android.library.statistics.smy.behavior.BehaviorManager
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.CategoryEnum
import com.lanrelio.apps.android.library.statistics.smy.behavior.db.BehaviorDatabase
import com.lanrelio.apps.android.library.statistics.smy.behavior.service.AutoUpdateReceiver
import com.lanrelio.apps.android.library.statistics.smy.behavior.service.TimerService
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.hebavior.BehaviorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import server.StatisticsHandler
import valnetor.android.app.base.privacy.PrivacyManager

// A sandbox of its own: the records of other tests' screens, still on their way when those tests end, would land in
// this test's database (the statistics singletons are the sandbox's) and fill its batch. The server is the run's one:
// only this test's record is looked for there.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.lanrelio.apps.android.library.statistics"])
class BehaviorEventsTest {

    /**
     * The server's behaviors list is filled by requests on other threads, so sent() filters it
     * under its own lock.
     */
    private val server = ApiServer.shared().part(StatisticsHandler::class.java)

    /**
     * runBlocking wraps the DAO's suspend getAll. getDatabase is called on every read so that it
     * returns the instance rebuilt after freshDatabase cleared the cache.
     */
    private fun rows() = runBlocking {
        BehaviorDatabase.getDatabase(ApplicationProvider.getApplicationContext()).getPersonalBehaviorDao().getAll()
    }

    /** This test's record, as the server took it. */
    private fun sent(features: String = "社保查询") = synchronized(server.behaviors) { server.behaviors.filter { it.get("features")?.asString == features } }

    /**
     * Polls up to 300 rounds of 20 ms, about 6 s plus idling time, before it fails. Idling first
     * runs the main-thread posts, and the sleep gives the database and upload threads time to
     * finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /**
     * Setting the cached INSTANCE field to null makes the next getDatabase call build a new
     * database for this test's application.
     */
    @Before
    fun freshDatabase() {
        // Robolectric closes the databases of earlier tests: the Room singleton is built again for this one.
        BehaviorDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun behavioursWaitForAFullBatchAndGoUpWhenTheAppStarts() {
        PrivacySettings.setAgreed(true)
        StatisticsConfig.configure { config = BehaviorInfo.INSTANCE }
        // With a batch of 2, the single record below stays under the threshold and must wait.
        BehaviorUploadScheduler.setBatchSize(2)

        BehaviorEvents.reportEvent("社保查询", "FW", 3L, CategoryEnum.FW.category, "2024-01-01 10:00:00", "2024-01-01 10:00:03")
        // Waits only until the record is stored; the upload question is checked after the pause.
        waitFor { rows().size == 1 }
        // The pause and idle give an upload that wrongly started time to reach the server. Without
        // them, the zero count could pass just because a request was still in flight.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one record is less than a batch", 0, sent().size)

        // App start uploads what is pending even below the batch size, so the table empties and
        // the server gets the record.
        BehaviorEvents.reportAppStart()
        waitFor { rows().isEmpty() }
        // single() fails on both zero and several records with this features value.
        val sent = sent().single()
        assertEquals("大连", sent.get("cityName").asString)
        assertEquals(true, sent.get("thingCode").asString.isNotEmpty())
    }

    /**
     * The batch of 20 keeps the stored record from going up at report time. The batch is lowered
     * to 1 only after the row exists, so only the timer's run can upload it.
     */
    @Test
    fun theConsentStartsTheTimerWhichUploadsPendingRecordsAndItsAlarmStartsItAgain() {
        PrivacySettings.setAgreed(true)
        BehaviorUploadScheduler.setBatchSize(20)
        BehaviorEvents.reportEvent("公积金查询", "FW", 2L, CategoryEnum.FW.category, "2024-01-01 10:00:00", "2024-01-01 10:00:02")
        waitFor { rows().size == 1 }
        // The server's behaviour config sets the batch size (StatisticsDeviceUtils.loadBehaviorConfig).
        BehaviorUploadScheduler.setBatchSize(1)

        // Agreeing to the privacy policy starts the app's SDKs (CustomApplication.initSDK).
        PrivacyManager.initSdk()
        // nextStartedService pops the oldest recorded start, so the read at the end of the test
        // sees only later starts.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val start = shadowOf(app).nextStartedService
        assertEquals(TimerService::class.java.name, start.component?.className)
        // Robolectric records service starts but does not run them, so the service is built from
        // the recorded intent and its onStartCommand is called.
        Robolectric.buildService(TimerService::class.java, start).create().startCommand(0, 1)
        // Both conditions must hold: nothing pending and exactly one 公积金查询 record on the server.
        waitFor { rows().isEmpty() && sent("公积金查询").size == 1 }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The timer is expected to leave an alarm behind; the !! fails the test if none was
        // scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AutoUpdateReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component?.className)
        // Firing the alarm sends its PendingIntent to AutoUpdateReceiver. After idling, that
        // receiver must have started TimerService again.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimerService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    /**
     * Checks that the union code follows the account: a code fetched for a number, then another
     * number, then the first number again with another type, must match the first.
     */
    @Test
    fun anAccountSignedInAgainGetsItsOwnUnionCode() {
        var phone = "13800000001"
        // Kept so the finally block restores the host config for later tests.
        val before = StatisticsConfig.config
        // Delegates everything to BehaviorInfo.INSTANCE except login and phone. getPhoneNumber
        // reads the local var, so changing phone switches the account between fetches.
        StatisticsConfig.config = object : BehaviorHostConfig by BehaviorInfo.INSTANCE {
            override fun isLoggedIn() = true
            override fun getPhoneNumber() = phone
        }
        // Observes the fetch's LiveData and waits for its first non-null union code.
        fun unionCode(type: Int): String? {
            var code: String? = null
            BehaviorManager.fetchBehavior(type).observeForever { code = it.unionCode }
            waitFor { code != null }
            return code
        }
        try {
            val first = unionCode(1)
            phone = "13800000002"
            unionCode(1)
            phone = "13800000001"
            assertEquals(first, unionCode(2))
        } finally {
            StatisticsConfig.config = before
        }
    }
}
