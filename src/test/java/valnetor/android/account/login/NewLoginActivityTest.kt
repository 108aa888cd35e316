/*
 * Checks NewLoginActivity's pages against ApiServer: SMS code, password and face login, a refused
 * resend, and WeChat's code reaching the server. setUp marks the privacy agreement as agreed,
 * builds the screen and waits for its send-code button, and tearDown destroys it. The type and tap
 * helpers act on the activity's current views, so a view that its page hasn't shown yet fails the
 * test at once. The resend test puts the route it swapped back in finally, because
 * ApiServer.shared() is the same server for the rest of the run.
 */
package valnetor.android.account.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.time.Duration
import mobi.lanrelio.android.apps.smy.wxapi.WXEntryActivity
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.ApiServer

// A sandbox of its own, a phone where no one signed in before: the screen opens on the page of the account signed in
// last (face login for a certified one) and fills in its number.
/** The new login screen as a user meets it (no Alipay app here, so it opens on the SMS code page), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server", "valnetor.android.account.login"])
class NewLoginActivityTest {
    private lateinit var controller: ActivityController<NewLoginActivity>
    private val activity get() = controller.get()

    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() {
        // This is set before the activity is built, so the screen starts with the agreement
        // already in place.
        PrivacySettings.setAgreed(true)
        controller = Robolectric.buildActivity(NewLoginActivity::class.java).setup()
        idleUntil { activity.findViewById<View>(R.id.btn_send_code) != null }
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    private fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()

    @Test
    fun smsCodeFromTheServerSignsIn() {
        type(R.id.et_phone, "13900000301")
        tap(R.id.btn_send_code)
        // Waiting for the code field gives the send time to reach the server before sentCode is
        // read.
        idleUntil { activity.findViewById<View>(R.id.et_send_code) != null }

        // There is no submit tap: typing a full code into the field is enough for the screen to
        // sign in.
        type(R.id.et_send_code, server.sentCode("13900000301"))
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(AccountService.locate().isLoggedIn())
    }

    @Test
    fun anEmptyMobileGetsNoCode() {
        tap(R.id.btn_send_code)
        // One idle runs the click's handling. The code field staying absent shows that no code was
        // asked for.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.findViewById<View>(R.id.et_send_code) == null)
    }

    @Test
    fun passwordPageRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        tap(R.id.tv_login_way_password)
        idleUntil { activity.findViewById<View>(R.id.et_password) != null }
        type(R.id.et_phone, "13800000000")
        type(R.id.et_password, "wrong999")
        // On the password page, btn_alipay_login is the submit button.
        tap(R.id.btn_alipay_login)
        idleUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        // A refused password keeps the screen open and signs no one in.
        assertFalse(activity.isFinishing)
        assertFalse(AccountService.locate().isLoggedIn())

        Thread.sleep(800) // the button ignores a tap within 800 ms of the last (ThrottledClickListener, real time)
        type(R.id.et_password, "123456")
        tap(R.id.btn_alipay_login)
        idleUntil { activity.isFinishing }
        assertTrue(AccountService.locate().isLoggedIn())
    }

    @Test
    fun faceLoginEndsAsTheFaceServiceAnswersNotPassed() {
        tap(R.id.tv_login_way_face)
        idleUntil { activity.findViewById<View>(R.id.btn_face_login) != null }
        type(R.id.et_phone, "13800000000")
        tap(R.id.iv_agreement_check)
        tap(R.id.btn_face_login)
        // This wait is given 30 seconds, and the toast is matched on a fragment rather than on its
        // whole text.
        idleUntil(30_000) { ShadowToast.getTextOfLatestToast()?.contains("刷脸") == true }
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.contains("刷脸"))
        assertFalse(activity.isFinishing)
        assertFalse(AccountService.locate().isLoggedIn())
    }

    @Test
    fun aResendTheServerRefusesLeavesResendOn() {
        type(R.id.et_phone, "13900000302")
        tap(R.id.btn_send_code)
        idleUntil { activity.findViewById<View>(R.id.tv_send_code_again) != null }
        // idleFor moves the main looper's clock, not wall time, so the countdown finishes without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)) // the countdown runs out
        val resend = activity.findViewById<View>(R.id.tv_send_code_again)!!
        assertTrue(resend.isEnabled)
        // route with only a path returns the handler currently in place, kept here to put back in
        // finally.
        val sendCode = ApiServer.shared().route("account/sms/sendCode")
        // Throwing ApiError makes the server answer with code 1009 and that message, which the
        // screen shows as its toast.
        ApiServer.shared().route("account/sms/sendCode", ApiServer.Route { throw ApiServer.ApiError(1009, "短信发送失败") })
        try {
            resend.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == "短信发送失败" }
            // After the refusal the resend link stays enabled, so the user can try again.
            assertTrue(resend.isEnabled)
        } finally {
            ApiServer.shared().route("account/sms/sendCode", sendCode)
        }
    }

    @Test
    fun theCodeWechatAnswersWithIsSentToSignIn() {
        // The list is synchronized because the route records on a server thread while the test
        // reads on its own thread.
        val codes = java.util.Collections.synchronizedList(mutableListOf<String>())
        ApiServer.shared().route("sso/threePartiesLogin") { call -> // the server has no WeChat login: it refuses each
            codes += call.param("authCode")
            throw ApiServer.ApiError(1007, "不支持的登录方式")
        }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup()
        // onResp is called directly with a SendAuth.Resp, in the form WeChat's answer would
        // arrive.
        entry.get().onResp(SendAuth.Resp().apply { code = "wx-code-1" })
        idleUntil { codes.isNotEmpty() }
        // Exactly one request arrived, and it carried the code unchanged.
        assertEquals(listOf("wx-code-1"), codes)
        entry.destroy()
    }
}
