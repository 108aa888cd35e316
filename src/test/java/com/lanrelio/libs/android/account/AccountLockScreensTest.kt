/*
 * Exercises the login, profile and security-lock screens under Robolectric with typed text, clicks
 * and synthetic touch drags, reading results from activity results, toasts, dialogs and the
 * account service's LiveData. Locking is driven by moving ProcessLifecycleOwner's registry between
 * started and stopped while advancing the main looper's clock. Each test that creates the locker
 * or turns on AccountConfig undoes it in a finally block, so later tests run without it. draw maps
 * dot indexes 0 to 8 onto a 900x900 pattern view, and tapOnDialog answers the newest dialog by its
 * label. Tests that sign in each use a different mobile number.
 */
package com.lanrelio.libs.android.account

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.register
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountPages
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.account.ui.activity.MineInfoActivity
import com.lanrelio.libs.android.account.ui.activity.SecuritySettingsActivity
import com.lanrelio.libs.android.account.ui.activity.SecuritySettingsWizardActivity
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockResult
import com.lanrelio.libs.android.account.ui.securitylock.activity.ForceSecurityLockActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.LocusPasswordActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.SecurityUnlockActivity
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Logging in on the login screen, the profile screen and the gesture lock, typed and drawn as a user does, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountLockScreensTest {

    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() {
        // Set before every test, so each screen starts with the privacy agreement recorded as
        // accepted.
        PrivacySettings.setAgreed(true)
        recordActivities() // the screens start the next one on the app's top activity
    }

    /** Drags a finger over the given dots of the 3x3 pattern grid. */
    private fun draw(view: LocusPasswordView, vararg dots: Int) {
        // Lays the view out at 900x900, so each cell of the 3x3 grid is 300 px square; the touch
        // coordinates below are computed against that size.
        view.layout(0, 0, 900, 900)
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val x = (dot % 3 + 0.5f) * 300
            // Dot n sits in column n % 3 and row n / 3 and is touched at the cell's centre. For
            // example, dot 5 gives x = (2 + 0.5) * 300 = 750 and y = (1 + 0.5) * 300 = 450.
            val y = (dot / 3 + 0.5f) * 300
            // The first dot presses down and each later dot moves, each event one millisecond
            // after the previous, so the view receives one continuous stroke.
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
        }
        // The UP event at t + dots.size ends the stroke after the last move. The looper is then
        // idled so the work the view posts on finishing runs before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.size, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the text on the newest dialog (the lock's LegacyIOSDialog). */
    private fun tapOnDialog(text: String) {
        // Depth-first search for a TextView whose text equals the label exactly; returns the first
        // match in child order, or null.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test when there is no dialog or when the label is not in its view tree.
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun login(activity: Activity, mobile: String, password: String) {
        activity.findViewById<EditText>(R.id.et_username)!!.setText(mobile)
        activity.findViewById<EditText>(R.id.et_password)!!.setText(password)
        activity.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    /** The app in use for 6 minutes, then 6 minutes in the background, then back, as ProcessLifecycleOwner reports it. */
    private fun backgroundForSixMinutes(): LifecycleRegistry {
        // Creates the locker before any of the process lifecycle events below are sent.
        BackgroundLocker.getInstance()
        // Casting to LifecycleRegistry lets the test send ON_START and ON_STOP by hand instead of
        // waiting for real activities to come and go.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // idleFor moves the main looper's clock forward six minutes and runs the delayed tasks
        // that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Six minutes stopped is longer than the five minutes the test name gives, so the ON_START
        // that follows should bring up the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        return process
    }

    @Test
    fun theAppLocksAfterFiveMinutesInTheBackgroundNotInUse() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        try {
            backgroundForSixMinutes()
            // Here the lock is found as a view with id account_mask_secure_lock in the host's
            // decor view. The next test, which signs a user in first, expects an unlock activity
            // instead.
            assertNotNull(host.window.decorView.findViewById(R.id.account_mask_secure_lock))
        } finally {
            // Runs even when the assertion fails, so the locker created by backgroundForSixMinutes
            // does not act in later tests.
            AccountConfig.releaseLocker()
        }
    }

    @Test
    fun anUnlockThatFailsLeavesTheAppLocked() {
        signUpAndIn("13900000208")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        try {
            val process = backgroundForSixMinutes()
            // The unlock screen is started for a result. Answering with RESULT_CANCELED and no
            // data plays a user who closes it without unlocking.
            idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
            val asked = shadowOf(host).nextStartedActivityForResult
            shadowOf(host).receiveResult(asked.intent, Activity.RESULT_CANCELED, null) // closed without unlocking
            // Another stop and start with no time advanced: because the cancelled unlock left the
            // app locked, the unlock screen must be asked for again.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
            assertEquals(SecurityUnlockActivity::class.java.name, shadowOf(host).nextStartedActivityForResult?.intent?.component?.className)
        } finally {
            AccountConfig.releaseLocker()
        }
    }

    @Test
    fun loginScreenRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        register("13900000201")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.iv_select_agree)!!.performClick()

        login(activity, "13900000201", "wrong999")
        // Waits on the screen finishing with 3_000 passed as the bound, then asserts that it did
        // not finish: a wrong password must leave the login screen open.
        idleUntil(3_000) { activity.isFinishing }
        assertFalse(activity.isFinishing)

        login(activity, "13900000201", "abc12345")
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reading the user back through the repository shows that the login signed in as this
        // number.
        assertEquals("13900000201", runBlocking { AccountRepository2.fetchUserInfo()?.mobile })
    }

    @Test
    fun loginScreenKeepsTheMobileToElevenDigits() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val mobile = activity.findViewById<EditText>(R.id.et_username)!!
        // Twelve digits are typed and only the first eleven are kept, so the trailing 9 is
        // dropped.
        mobile.setText("139000002019")
        assertEquals("13900000201", mobile.text.toString())
    }

    @Test
    fun profileScreenShowsTheSignedInNickname() {
        signUpAndIn("13900000204")
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000204" } // not an earlier test's user
        val activity = Robolectric.buildActivity(MineInfoActivity::class.java).setup().get()

        val nickname = activity.findViewById<TextView>(R.id.tv_nick_name)!!
        // The nickname view is filled after the user loads, so the test waits for it to match
        // before asserting.
        idleUntil { nickname.text.toString() == AccountService.locate().observeUser().value?.nickname }
        assertEquals(AccountService.locate().observeUser().value!!.nickname.orEmpty(), nickname.text.toString())
    }

    @Test
    fun drawnPatternLocksTheAppAndOnlyThatPatternUnlocksIt() {
        signUpAndIn("13900000202")
        // The pattern is set only after the account state has loaded for the new user.
        idleUntil { AccountService.locate().observeAccountState().value != null }

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With EXTRA_IS_UPDATE_MODE true the screen sets a pattern. Saving it finishes the screen
        // with EXTRA_LOCUS_PASSWORD_ACTION_RESULT true.
        val set = Robolectric.buildActivity(
            LocusPasswordActivity::class.java,
            Intent(app, LocusPasswordActivity::class.java).putExtra(LocusPasswordActivity.EXTRA_IS_UPDATE_MODE, true)
        ).setup().get()
        // Pattern 0-1-2-5-8 runs across the top row, then down the right column.
        draw(set.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1, 2, 5, 8)
        set.findViewById<View>(R.id.btn_save_locus)!!.performClick()
        idleUntil { set.isFinishing }
        assertTrue(shadowOf(set).resultIntent.getBooleanExtra(LocusPasswordActivity.EXTRA_LOCUS_PASSWORD_ACTION_RESULT, false))
        // The saved pattern reaches the observed account state asynchronously, hence the wait.
        idleUntil { AccountService.locate().observeAccountState().value?.hasLocusPassword == true }

        val unlock = Robolectric.buildActivity(SecurityUnlockActivity::class.java).setup().get()
        // A wrong pattern, 0-3-6-7, keeps the unlock screen open, and the status text reports 2
        // attempts left.
        draw(unlock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 3, 6, 7)
        assertFalse(unlock.isFinishing)
        assertEquals("请输入手势密码，您还有 2 次机会", unlock.findViewById<TextView>(R.id.tv_locus_status)!!.text.toString())

        // The pattern saved above unlocks: the screen finishes with EXTRA_UNLOCK_RESULT true.
        draw(unlock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1, 2, 5, 8)
        assertTrue(unlock.isFinishing)
        assertTrue(shadowOf(unlock).resultIntent.getBooleanExtra(SecurityUnlockActivity.EXTRA_UNLOCK_RESULT, false))
    }

    @Test
    fun withLoginManagementTheLoginAsksForAPatternOfEnoughPoints() {
        register("13900000205")
        // Turns on the forced lock step for this test only; the finally block sets it back to
        // false so later logins skip that step.
        AccountConfig.isEnabled = true
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            activity.findViewById<View>(R.id.iv_select_agree)!!.performClick()
            login(activity, "13900000205", "abc12345")
            // The login starts the lock step for a result, and the test builds the step from that
            // same intent.
            idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val asked = shadowOf(activity).nextStartedActivityForResult
            val lock = Robolectric.buildActivity(ForceSecurityLockActivity::class.java, asked.intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The account line masks the middle four digits, so 13900000205 shows as 139****0205.
            assertEquals("当前账号：139****0205", lock.findViewById<TextView>(R.id.tv_account)!!.text.toString())
            tapOnDialog("确定") // no fingerprint here: straight to the pattern

            // A two-dot pattern is refused: the status asks for at least 4 points and the save
            // button stays disabled.
            draw(lock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1)
            assertEquals("手势密码输入过短，至少经过 4 个点", lock.findViewById<TextView>(R.id.tv_locus_status)!!.text.toString())
            assertFalse(lock.findViewById<View>(R.id.btn_save_locus)!!.isEnabled)
            draw(lock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1, 2, 5, 8)
            lock.findViewById<View>(R.id.btn_save_locus)!!.performClick()
            idleUntil { lock.isFinishing }

            // Hands the lock step's result code and intent back to the login screen, which then
            // finishes and shows the success toast.
            shadowOf(activity).receiveResult(asked.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)
            idleUntil { activity.isFinishing }
            assertEquals("手势解锁设置成功", ShadowToast.getTextOfLatestToast())
            idleUntil { AccountService.locate().observeAccountState().value?.hasLocusPassword == true }
            assertTrue(AccountService.locate().observeAccountState().value!!.hasLocusPassword)
        } finally {
            AccountConfig.isEnabled = false
        }
    }

    @Test
    fun aFingerprintSetOnTheLockStepUnlocksAfterAWrongFinger() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric's fingerprint shadow reports hardware present and one enrolled fingerprint,
        // so the lock screens can offer fingerprint.
        val fingerprints = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        signUpAndIn("13900000206")
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000206" }

        // The lock step as the login opens it (the test above): its dialog leads to the fingerprint prompt.
        val lock = Robolectric.buildActivity(ForceSecurityLockActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tapOnDialog("确定")
        // A failed finger does not end the flow; instead the prompt dialog's title changes to
        // 再试一次.
        fingerprints.authenticationFails()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("再试一次", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title)!!.text.toString())
        fingerprints.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        lock.findViewById<TextView>(R.id.btn_options)!!.run { assertEquals("跳过", text.toString()); performClick() } // no pattern needed
        idleUntil { lock.isFinishing }
        // The result records fingerprint on and pattern off, which matches the skip.
        assertEquals(ForceSecurityLockResult(fingerprint = true, locusPassword = false),
            shadowOf(lock).resultIntent.getParcelableExtra<ForceSecurityLockResult>(ForceSecurityLockActivity.EXTRA_RESULT))
        // The fingerprint flag reaches the observed account state asynchronously.
        idleUntil { AccountService.locate().observeAccountState().value?.isFingerprintOpen == true }

        // The start's lock check: the prompt opens by itself.
        val unlock = Robolectric.buildActivity(SecurityUnlockActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // One successful finger is enough: the screen finishes and names unlock_type_fingerprint
        // as the way it was unlocked.
        fingerprints.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(unlock.isFinishing)
        assertEquals("unlock_type_fingerprint", shadowOf(unlock).resultIntent.getStringExtra(SecurityUnlockActivity.EXTRA_UNLOCK_TYPE))
    }

    // A sandbox of its own: observeRefreshing keeps watching the account state, and would offer the wizard to later tests' users.
    @Test
    @Config(instrumentedPackages = ["server", "com.lanrelio.libs.android.account.ui.activity"])
    fun theWizardLeadsToTheSettingsAndOnceSkippedIsNotOfferedAgain() {
        signUpAndIn("13900000207")
        idleUntil { AccountService.locate().observeAccountState().value != null }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun offer(): SecuritySettingsWizardActivity {
            // The wizard is expected to be started for a result on the host after this call, and
            // the test waits for that start.
            AccountPages.locate().observeRefreshing()
            idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
            val asked = shadowOf(host).nextStartedActivityForResult
            // nextStartedActivityForResult removes each entry as it returns it, so this empty loop
            // drains any further starts and the next offer sees only its own.
            while (shadowOf(host).nextStartedActivityForResult != null) { /* one wizard */ }
            return Robolectric.buildActivity(SecuritySettingsWizardActivity::class.java, asked.intent).setup().get()
        }

        val first = offer()
        assertEquals("开启手势解锁", first.findViewById<TextView>(R.id.tv_locus_title)!!.text.toString())
        // 去设置 opens SecuritySettingsActivity and finishes the wizard. The wizard is still offered
        // again below, so this path does not count as shown.
        first.findViewById<View>(R.id.tv_go_setting)!!.performClick() // 去设置
        assertEquals(SecuritySettingsActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        assertTrue(first.isFinishing)

        val second = offer()
        // 跳过 finishes the wizard and sets isSecuritySettingsWizardShowed in the account state.
        second.findViewById<View>(R.id.tv_setting_skip)!!.performClick() // 跳过
        idleUntil { second.isFinishing }
        idleUntil { AccountService.locate().observeAccountState().value?.isSecuritySettingsWizardShowed == true }
        // After the skip, observeRefreshing settles on false and starts nothing on the host.
        val again = AccountPages.locate().observeRefreshing()
        idleUntil { again.value != null }
        assertEquals(false, again.value)
        assertEquals(null, shadowOf(host).nextStartedActivityForResult)
    }
}
