package com.lanrelio.libs.android.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.register
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.account.ui.activity.MineInfoActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.LocusPasswordActivity
import com.lanrelio.libs.android.account.ui.securitylock.activity.SecurityUnlockActivity
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logging in on the login screen, the profile screen and the gesture lock, typed and drawn as a user does, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountLockScreensTest {

    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() = PrivacySettings.setAgreed(true)

    /** Drags a finger over the given dots of the 3x3 pattern grid. */
    private fun draw(view: LocusPasswordView, vararg dots: Int) {
        view.layout(0, 0, 900, 900)
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val x = (dot % 3 + 0.5f) * 300
            val y = (dot / 3 + 0.5f) * 300
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dots.size, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun login(activity: Activity, mobile: String, password: String) {
        activity.findViewById<EditText>(R.id.et_username)!!.setText(mobile)
        activity.findViewById<EditText>(R.id.et_password)!!.setText(password)
        activity.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    @Test
    fun loginScreenRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        register("13900000201")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.iv_select_agree)!!.performClick()

        login(activity, "13900000201", "wrong999")
        idleUntil(3_000) { activity.isFinishing }
        assertFalse(activity.isFinishing)

        login(activity, "13900000201", "abc12345")
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("13900000201", runBlocking { AccountRepository2.fetchUserInfo()?.d })
    }

    @Test
    fun profileScreenShowsTheSignedInNickname() {
        signUpAndIn("13900000204")
        idleUntil { AccountService.locate().observeUser().value != null }
        val activity = Robolectric.buildActivity(MineInfoActivity::class.java).setup().get()
        idleUntil(2_000) { false }

        val nickname = activity.findViewById<TextView>(R.id.tv_nick_name)!!
        assertEquals(AccountService.locate().observeUser().value!!.b.orEmpty(), nickname.text.toString())
    }

    @Test
    fun drawnPatternLocksTheAppAndOnlyThatPatternUnlocksIt() {
        signUpAndIn("13900000202")
        idleUntil { AccountService.locate().observeAccountState().value != null }

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val set = Robolectric.buildActivity(
            LocusPasswordActivity::class.java,
            Intent(app, LocusPasswordActivity::class.java).putExtra(LocusPasswordActivity.EXTRA_IS_UPDATE_MODE, true)
        ).setup().get()
        draw(set.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1, 2, 5, 8)
        set.findViewById<View>(R.id.btn_save_locus)!!.performClick()
        idleUntil { set.isFinishing }
        assertTrue(shadowOf(set).resultIntent.getBooleanExtra(LocusPasswordActivity.EXTRA_LOCUS_PASSWORD_ACTION_RESULT, false))
        idleUntil { AccountService.locate().observeAccountState().value?.d == true }

        val unlock = Robolectric.buildActivity(SecurityUnlockActivity::class.java).setup().get()
        draw(unlock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 3, 6, 7)
        assertFalse(unlock.isFinishing)
        assertEquals("请输入手势密码，您还有 2 次机会", unlock.findViewById<TextView>(R.id.tv_locus_status)!!.text.toString())

        draw(unlock.findViewById<LocusPasswordView>(R.id.locus_view)!!, 0, 1, 2, 5, 8)
        assertTrue(unlock.isFinishing)
        assertTrue(shadowOf(unlock).resultIntent.getBooleanExtra(SecurityUnlockActivity.EXTRA_UNLOCK_RESULT, false))
    }
}
