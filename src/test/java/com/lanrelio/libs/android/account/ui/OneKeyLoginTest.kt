/*
 * Drives LoginActivity's one-key entry under Robolectric, with the shadowed TelephonyManager set
 * up per test. With a ready SIM, the click starts BstOnekeyLoginActivity for a result. The test
 * builds that activity from the same intent and waits for it to finish with RESULT_OK. It then
 * hands that result back to the login screen, which must close too and leave the account
 * repository holding the SIM's number. Without a SIM nothing is started, a toast explains why and
 * nobody is signed in.
 */
package com.lanrelio.libs.android.account.ui

import android.app.Activity
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.ui.activity.BstOnekeyLoginActivity
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import valnetor.android.util.AppContext

/** The login screen's one-key login: the carrier (stand-in) reads the SIM's number, the server signs that number in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class OneKeyLoginTest {

    /**
     * A getter, so each use shadows the TelephonyManager of the current application, and every
     * test sets its own SIM state on it.
     */
    private val telephony get() = shadowOf(AppContext.application.getSystemService(TelephonyManager::class.java))

    /**
     * The TestAccounts object itself is the JUnit rule, so whatever it does around each test
     * applies to both tests here.
     */
    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() {
        PrivacySettings.setAgreed(true)
        runBlocking { AccountLocalStore.clearToken() } // another test's sign-in stays in the process-wide store
        recordActivities()
    }

    @Test
    fun theSimsNumberIsSignedInAndTheLoginScreenCloses() {
        // A ready SIM with a number and an operator code; the number set here is the one the last
        // assertion expects back from the server.
        telephony.setSimState(TelephonyManager.SIM_STATE_READY)
        telephony.setLine1Number("13900000301")
        telephony.setSimOperator("46000")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_mobile_onekeyLogin)!!.performClick()
        // Runs the work the click posted before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The one-key screen is started for a result, so it is read from this queue and not as a
        // plain started activity; its intent is reused twice below.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(BstOnekeyLoginActivity::class.java.name, started.intent.component!!.className)
        // Robolectric does not launch started activities, so the test builds the one-key screen
        // itself from the same intent.
        val oneKey = Robolectric.buildActivity(BstOnekeyLoginActivity::class.java, started.intent).setup().get()
        // The sign-in completes asynchronously, so the screen is polled until it finishes itself
        // before its result code is read.
        idleUntil { oneKey.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(oneKey).resultCode)

        // Delivers the one-key result to the login screen as a return from that activity would;
        // the login screen must then finish with RESULT_OK as well.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The fetched user's mobile must equal the SIM number set above.
        assertEquals("13900000301", runBlocking { AccountRepository2.fetchUserInfo()?.mobile })
    }

    @Test
    fun withoutASimTheLoginScreenStaysForTheOtherWays() {
        // Only the SIM state is set here; with SIM_STATE_ABSENT the click must start nothing at
        // all.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<View>(R.id.iv_mobile_onekeyLogin)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("未检测到SIM卡，请使用其他方式登录", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertFalse(AccountService.locate().isLoggedIn())
        controller.destroy()
    }
}
