/*
 * Robolectric tests that walk the account cancellation flow against ApiServer: the notices screen,
 * the list of reasons, then the step screen where an SMS code confirms. Robolectric does not
 * launch started activities, so each helper takes the Intent a screen started and builds the next
 * screen from it. openReasons signs up and reaches the loaded reason list, and openStep continues
 * to the code step with the first reason chosen. Tests that change a server route save the old
 * route and put it back in finally, because ApiServer.shared() is the same instance for every
 * test.
 */
package valnetor.android.unregister

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import valnetor.android.unregister.ui.AccountCancellationActivity
import valnetor.android.unregister.ui.AccountCancellationStepActivity
import valnetor.android.unregister.ui.AccountReasonActivity

/** The unregister module's flow from its entry: notices, a reason, the SMS code, and the account is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class UnregisterFlowTest {

    @get:Rule
    val accounts = TestAccounts

    /** Signed in, from the notices to the reason list (the server's reasons shown). */
    private fun openReasons(mobile: String): AccountReasonActivity {
        signUpAndIn(mobile)
        // The notices, as UnregisterHelper.checkAccountStatus opens them for an account without a request
        // (it starts them on AppContext's application, which in tests is the JVM's first one).
        val notices = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        notices.findViewById<View>(R.id.btn_next)!!.performClick()
        // Clicking Next on the notices started the reason screen, and its Intent is what builds
        // the reason activity.
        val reasons = Robolectric.buildActivity(AccountReasonActivity::class.java, shadowOf(notices).nextStartedActivity).setup().get()
        // The reasons come from the server, so the test waits until the adapter holds at least
        // one.
        idleUntil { (reasons.findViewById<RecyclerView>(R.id.rv_list)!!.adapter?.itemCount ?: 0) > 0 }
        return reasons
    }

    /** The first reason chosen, on to the step page that sends the code. */
    private fun openStep(mobile: String): AccountCancellationStepActivity {
        val reasons = openReasons(mobile)
        choose(reasons, 0)
        reasons.findViewById<View>(R.id.btn_next)!!.performClick()
        return Robolectric.buildActivity(AccountCancellationStepActivity::class.java, shadowOf(reasons).nextStartedActivity).setup().get()
    }

    private fun choose(reasons: Activity, row: Int) {
        val list = reasons.findViewById<RecyclerView>(R.id.rv_list)!!
        // measure(0, 0) measures with UNSPECIFIED specs, and the layout at 1080×1920 creates and
        // binds the rows so getChildAt can return the requested index.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(row).findViewById<View>(R.id.tv_reason)!!.performClick()
    }

    @Test
    fun accountIsCancelledAndCanNoLongerLogIn() {
        val reasons = openReasons("13600000801")
        // Choosing the first reason leads to a step screen whose Intent carries type 1, as checked
        // below.
        choose(reasons, 0) // 不再使用该账号: cancelled at once
        reasons.findViewById<View>(R.id.btn_next)!!.performClick()
        val intent = shadowOf(reasons).nextStartedActivity
        assertEquals(1, intent.getIntExtra("type", -1))
        val step = Robolectric.buildActivity(AccountCancellationStepActivity::class.java, intent).setup().get()

        step.findViewById<View>(R.id.tv_send_code)!!.performClick()
        // Waits until the server has recorded a code for this number, then types that exact code.
        idleUntil { server.sentCode("13600000801") != null }
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText(server.sentCode("13600000801"))
        step.findViewById<View>(R.id.btn_next)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_desc) != null }

        // The success dialog shows the number masked, keeping its first three and last four
        // digits.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_desc)!!.text.contains("136****0801"))
        // runCatching captures the exception thrown inside runBlocking, so its message can be
        // compared: the old session is rejected and the password no longer logs in.
        val session = runCatching { runBlocking { AccountRepository2.fetchUserInfo() } }
        assertEquals("登录已失效，请重新登录", session.exceptionOrNull()?.message)
        val login = runCatching { runBlocking { AccountRepository3.loginByPassword("13600000801", "abc12345") { it.proceed() } } }
        assertEquals("账号或密码错误", login.exceptionOrNull()?.message)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheAccountStays() {
        val step = openStep("13600000805")

        step.findViewById<View>(R.id.tv_send_code)!!.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast())
        val code = server.sentCode("13600000805")!!
        // Last-digit change: a code ending in 7 becomes one ending in 8, and one ending in 9 wraps
        // to 0, so the typed code always differs from the real one. Char minus '0' gives an Int in
        // Kotlin.
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText(code.dropLast(1) + (code.last() - '0' + 1) % 10) // the last digit mistyped
        step.findViewById<View>(R.id.btn_next)!!.performClick()
        // Waits for either outcome, so a code that is wrongly accepted fails the assertions below
        // instead of timing out.
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" || ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_desc) != null }

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_desc))
        // The account still logs in with its password, so nothing was cancelled.
        assertTrue(TestAccounts.logsIn("13600000805", "abc12345"))
    }

    @Test
    fun otherReasonNeedsAnExplanation() {
        val reasons = openReasons("13600000802")
        // With this reason chosen and no explanation typed, Next only shows a toast and starts no
        // activity.
        choose(reasons, 3) // 其他
        reasons.findViewById<View>(R.id.btn_next)!!.performClick()

        assertEquals("请输入您注销账号的说明", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(reasons).nextStartedActivity)
    }

    @Test
    fun aCodeTheServerFailsToSendIsNotReportedAsSent() {
        val step = openStep("13600000803")
        // Keeps the current route so the finally block can restore it for later tests.
        val sendCode = ApiServer.shared().route("account/sms/sendCode")
        // Every send now fails with code 1009, and the toast must show the server's message
        // instead of reporting that the code was sent.
        ApiServer.shared().route("account/sms/sendCode", ApiServer.Route { throw ApiServer.ApiError(1009, "短信发送失败") })
        try {
            step.findViewById<View>(R.id.tv_send_code)!!.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast())
        } finally {
            ApiServer.shared().route("account/sms/sendCode", sendCode)
        }
    }

    @Test
    fun aReasonTheServerGivesNoDescriptionCanBeChosen() {
        val logoffReason = ApiServer.shared().route("account/user/logoffReason")
        // The server now returns one reason whose map holds only a flag and an order, with no
        // description. Choosing it must neither crash the binding nor leave Next disabled.
        ApiServer.shared().route("account/user/logoffReason", ApiServer.Route { listOf(mapOf("logoffFlag" to "0", "reasonOrder" to "1")) })
        try {
            val reasons = openReasons("13600000804")
            choose(reasons, 0)
            val list = reasons.findViewById<RecyclerView>(R.id.rv_list)!!
            list.measure(0, 0); list.layout(0, 0, 1080, 1920) // the row bound again, as chosen
            assertTrue(reasons.findViewById<View>(R.id.btn_next)!!.isEnabled)
        } finally {
            ApiServer.shared().route("account/user/logoffReason", logoffReason)
        }
    }

    @Test
    fun theNoticesAgreementOpensTheCancellationAgreement() {
        // AppContext records activities only from the application it was set up with, so its
        // recorder is registered on this test's application as well.
        recordActivities()
        val app = RuntimeEnvironment.getApplication()
        val notices = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        notices.findViewById<View>(R.id.tv_aggressment)!!.performClick() // 《账号注销协议》: AccountBridge.b()
        var page: Intent? = null
        // The agreement page is started through the application, not the notices activity, so its
        // Intent is read from the application's shadow.
        idleUntil { shadowOf(app).nextStartedActivity?.also { page = it } != null }
        // The expected URL is the server's base URL with the agreement path appended.
        assertEquals(ApiServer.shared().url() + "h5/agreement/cancellation", page!!.getParcelableExtra<WebParams>("web_params")!!.webUrl)
    }
}
