/*
 * Checks the account pages as the app's flow reaches them, under Robolectric against the
 * in-process ApiServer. One test starts WelcomeActivity signed out and collects every activity it
 * starts until MainActivity appears. The other test registers and signs in, then opens the mine
 * tab in a bare FragmentActivity. It follows account deletion through the unregister module's
 * screens to the final dialog and checks the app ends signed out. setUp clears the stored token so
 * each test starts signed out, whatever an earlier test left behind.
 */
package com.lanrelio.libs.android.account.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.ui.activity.SecuritySettingsActivity
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.mine.MineFragment
import com.lanrelio.libs.android.main.splash.WelcomeActivity
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AccountHandler
import server.ApiServer
import valnetor.android.common.GlobalConfig2
import valnetor.android.unregister.ui.AccountCancellationActivity
import valnetor.android.unregister.ui.AccountCancellationStepActivity
import valnetor.android.unregister.ui.AccountReasonActivity
import valnetor.android.util.AppContext
import valnetor.android.unregister.R as UR
import com.lanrelio.libs.android.main.R as MainR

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
        TestAccounts.settle() // the mine tab's fetch of the user
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    /**
     * Unlike TestAccounts.idleUntil, this moves the looper clock 100 ms per round so delayed posts
     * fire. With at least 50 ms of real sleep per round, the 10 s deadline allows at most 200
     * rounds, or 20 s of looper time. The 3 s timeout needs 30 rounds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the start's 3 s advert timeout runs on this clock
            Thread.sleep(50)
        }
    }

    @Test
    fun signedOutTheStartPassesTheLockCheckOnToMain() {
        // The router must resolve AccountPages to this module's AccountPagesImpl, compared by
        // class name.
        assertEquals("com.lanrelio.libs.android.account.ui.AccountPagesImpl", AccountPages.locate().javaClass.name)
        val controller = Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val started = mutableListOf<String>()
        // Each call to nextStartedActivity removes one start, so the inner loop drains every
        // queued start into started, in order.
        idleUntil {
            var next: Intent? = shadowOf(controller.get()).nextStartedActivity
            while (next != null) {
                started += next.component?.className.orEmpty()
                next = shadowOf(controller.get()).nextStartedActivity
            }
            MainActivity::class.java.name in started
        }
        // The list is the failure message, showing which screens did start if MainActivity never
        // did.
        assertTrue(started.toString(), MainActivity::class.java.name in started)
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    // A sandbox of its own: the app starts the unregister pages on AppContext's application, the
    // first one its sandbox makes.
    @Test
    @Config(instrumentedPackages = ["server", "valnetor.android.unregister"])
    fun signedInTheMineTabLeadsToCancellationWhichSignsOut() {
        // The unregister pages are started on the application, so their starts are read from its
        // shadow rather than an activity's.
        val app = shadowOf(AppContext.application)
        val accounts = ApiServer.shared().part(AccountHandler::class.java)
        // This test does not use the TestAccounts rule, so it registers and signs in by hand.
        runBlocking {
            AccountRepository3.signOut("13600000811") // sends the SMS code
            AccountRepository3.register("13600000811", accounts.sentCode("13600000811"), "abc12345")
            AccountRepository3.loginByPassword("13600000811", "abc12345") { it.proceed() }
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and builds its view at once, so the account entry can be
        // tapped straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        host.requireViewById<View>(MainR.id.pref_mine_account).performClick()
        val settings = Robolectric.buildActivity(SecuritySettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settings.requireViewById<View>(R.id.item_account_delete).performClick()

        // No request yet: the unregister module's notices, then a reason that cancels at once.
        var notices: Intent? = null
        idleUntil { app.nextStartedActivity.also { notices = it } != null }
        assertEquals(AccountCancellationActivity::class.java.name, notices?.component?.className)
        val noticesPage = Robolectric.buildActivity(AccountCancellationActivity::class.java, notices).setup().get()
        noticesPage.requireViewById<View>(UR.id.btn_next).performClick()
        val reasons = Robolectric.buildActivity(AccountReasonActivity::class.java, shadowOf(noticesPage).nextStartedActivity).setup().get()
        val list = reasons.requireViewById<RecyclerView>(UR.id.rv_list)
        // The reasons load asynchronously; until the adapter has items the list has no child to
        // tap.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The list gets no layout pass on its own here; measuring and laying it out at 1080 by
        // 1920 creates its child views, so getChildAt(0) is the first reason.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).requireViewById<View>(UR.id.tv_reason).performClick()
        reasons.requireViewById<View>(UR.id.btn_next).performClick()
        val step = Robolectric.buildActivity(AccountCancellationStepActivity::class.java, shadowOf(reasons).nextStartedActivity).setup().get()
        step.requireViewById<View>(UR.id.tv_send_code).performClick()
        // The server makes the SMS code on its own thread; reading it from AccountHandler gives
        // the code the step screen checks.
        idleUntil { accounts.sentCode("13600000811") != null }
        step.requireViewById<EditText>(UR.id.tv_yzm_value).setText(accounts.sentCode("13600000811"))
        step.requireViewById<View>(UR.id.btn_next).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(UR.id.btn_back_home) != null }

        // 返回首页: signed out here too, then the main page.
        ShadowDialog.getLatestDialog().findViewById<View>(UR.id.btn_back_home)!!.performClick()
        var main: Intent? = null
        // Other starts are passed over. main keeps the last non-null start seen, so if the wait
        // runs out the assert shows what came instead.
        idleUntil { app.nextStartedActivity.also { if (it != null) main = it }?.component?.className == MainActivity::class.java.name }
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        // The account service itself reports signed out, not only the unregister screens.
        assertFalse(AccountService.locate().isLoggedIn())
    }
}
