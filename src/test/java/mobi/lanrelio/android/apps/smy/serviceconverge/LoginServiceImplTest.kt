/*
 * Checks the login gate that service cards pass through in LoginServiceImpl. Saving a card from a
 * plain FragmentActivity host makes the host start a login screen for result. Once RESULT_OK comes
 * back, the host starts the card's page, MessageTypeActivity. With AccountConfig.isReady false,
 * LoginActivity is filled in and submitted; with it true, NewLoginActivity is asked for and the
 * test signs in directly. A third test signs up a user, saves a card that needs certification and
 * clicks 去实名 in the prompt, which must start UserAuthMethodActivity.
 */
package mobi.lanrelio.android.apps.smy.serviceconverge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.account.AccountConfig
import com.lanrelio.certification.activity.UserAuthMethodActivity
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.LoginActivity
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import valnetor.android.account.login.NewLoginActivity

/** A service that needs the user signed in asks the start's LoginServiceImpl, and opens once the user has signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server", "mobi.lanrelio.android.apps.smy.serviceconverge"]) // a sandbox of its own: no account service state of earlier tests
class LoginServiceImplTest {
    /**
     * Controllers of each activity a test builds, all destroyed in tearDown.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() {
        // Marks privacy as agreed, clears any stored token so each test begins signed out, and has
        // TestAccounts record activities.
        PrivacySettings.setAgreed(true)
        runBlocking { AccountLocalStore.clearToken() }
        TestAccounts.recordActivities()
    }

    @After
    fun tearDown() {
        opened.forEach { it.destroy() } // left open, they would be the top activity of later tests
        // The first test sets isReady to false, so it is put back to true for later tests.
        AccountConfig.isReady = true
    }

    @Test
    fun aServiceNeedingLoginOpensTheLoginScreenAndThenTheService() {
        // Fails at once unless the module is wired to LoginServiceImpl.
        assertEquals(LoginServiceImpl, ServiceConvergeConfig.implementation)
        AccountConfig.isReady = false // the login screen's own result decides, not the login level
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }
        val service = ServiceBean2("m1", "我的消息", "", AngleType.NORMAL, ContentUri.create("smyportal://message"), 1,
            UserType.GENERIC, "", "", "", "")
        ServiceConverge.getInstance().saveService(service)
        // peek leaves the request in the queue for the next line to take.
        idleUntil { shadowOf(host.get()).peekNextStartedActivityForResult() != null }

        // Its intent is used both to build LoginActivity and to match the result handed back.
        val asked = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, asked.intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, asked.intent).setup().also { opened += it }.get()
        // Ticks the agreement box, then fills in the test account and presses login.
        login.findViewById<View>(R.id.iv_select_agree)!!.performClick()
        login.findViewById<EditText>(R.id.et_username)!!.setText("13800000000")
        login.findViewById<EditText>(R.id.et_password)!!.setText("123456")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        idleUntil { login.isFinishing }
        // The host and the login screen are built separately, so the result is given to the host
        // by hand through its shadow.
        shadowOf(host.get()).receiveResult(asked.intent, Activity.RESULT_OK, null)

        val started = mutableListOf<String?>()
        idleUntil {
            // Each pass moves every intent the host has started into started; generateSequence
            // stops at the first null.
            generateSequence { shadowOf(host.get()).nextStartedActivity }.forEach { started += it.component?.className }
            MessageTypeActivity::class.java.name in started
        }
        // The message page must be the last one started.
        assertEquals(MessageTypeActivity::class.java.name, started.lastOrNull())
    }

    @Test
    fun aServiceNeedingLoginOpensOnceSignedInAtLoginLevelMinusOne() {
        AccountConfig.isReady = true // with no Alipay app the login level is -1: the new login screen's result decides
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }
        val service = ServiceBean2("m1", "我的消息", "", AngleType.NORMAL, ContentUri.create("smyportal://message"), 1,
            UserType.GENERIC, "", "", "", "")
        ServiceConverge.getInstance().saveService(service)
        idleUntil { shadowOf(host.get()).peekNextStartedActivityForResult() != null }

        val asked = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(NewLoginActivity::class.java.name, asked.intent.component!!.className)
        // Signs in through TestAccounts instead of driving the new login screen.
        TestAccounts.signIn()
        shadowOf(host.get()).receiveResult(asked.intent, Activity.RESULT_OK, null)

        val started = mutableListOf<String?>()
        idleUntil {
            generateSequence { shadowOf(host.get()).nextStartedActivity }.forEach { started += it.component?.className }
            MessageTypeActivity::class.java.name in started
        }
        assertEquals(MessageTypeActivity::class.java.name, started.lastOrNull())
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text exactly; the first
     * match in child order wins, and the result is null if there is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aServiceNeedingCertificationAsksASignedInUserToCertifyAndLeadsToTheWays() {
        TestAccounts.signUpAndIn("13900000901")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000901" } // not an earlier test's user
        val service = ServiceBean2("f1", "公积金", "", AngleType.NORMAL, ContentUri.create("https://a.example/fund"), 2,
            UserType.GENERIC, "", "", "", "")
        // The number after the content URI is 2 here, against 1 in the login tests. The prompt
        // dialog is read at once, so saving must show it without any idling.
        ServiceConverge.getInstance().saveService(service)

        val prompt = ShadowDialog.getLatestDialog()!!
        prompt.window!!.decorView.withText("去实名")!!.performClick()
        idleUntil { shadowOf(host.get()).peekNextStartedActivity() != null }
        assertEquals(UserAuthMethodActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component?.className)
        // Drains what the click left on the main looper before tearDown destroys the host.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
