/*
 * Drives Alipay login through the app's screens. AuthTask.account picks the account the test's
 * AuthTask answers for. The first test gives that account a mobile on the server before any screen
 * opens. It then makes the package manager report the Alipay app, so NewLoginActivity opens on its
 * Alipay page, and expects RESULT_OK and the signed-in user's mobile. The second test starts from
 * OneKeyLoginDialogActivity with an account that has no mobile, follows the sheet into
 * MobileBindActivity, fills it in, and hands its result back by hand. Each test uses its own
 * account and number.
 */
package valnetor.android.account.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.alipay.sdk.app.AuthTask
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.register
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.type
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.MobileBindActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.LoginHandler

/** Alipay login as a user reaches it, the Alipay app answered by the test's [AuthTask], against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AlipayLoginTest {

    /**
     * TestAccounts is both the rule and the source of register, server, idleUntil, type and
     * recordActivities.
     */
    @get:Rule
    val accounts = TestAccounts

    /**
     * The !! fails the test at this step when the id isn't in this view tree.
     */
    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun anAlipayUserWithABoundMobileSignsInOnTheLoginScreensAlipayPage() {
        AuthTask.account = "alipay-user-401"
        register("13900000401")
        runBlocking {
            AccountRepository3.signOut("13900000401") // sends the bind code
            // The server must have recorded the bind code before sentCode reads it, hence the
            // order inside runBlocking. openId ties the Alipay account to this mobile.
            AccountRepository3.bindMobile("13900000401", server.sentCode("13900000401"), LoginHandler.openId("alipay-user-401"))
        }
        // with the Alipay app installed the login screen opens on its page
        val alipay = ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Launcher")
        // A launcher activity with an ACTION_VIEW filter for the "alipays" scheme makes queries
        // for that scheme resolve, as on a phone with the app installed.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(alipay)
        packages.addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays")
        })
        recordActivities()
        val controller = Robolectric.buildActivity(NewLoginActivity::class.java).setup()
        val activity = controller.get()
        // setup returns before the page is in place, so the test waits for the welcome hint view.
        idleUntil { activity.findViewById<View>(R.id.tv_welcome_hint) != null }

        // The agreement is checked first, because without it the Alipay button only shows a toast.
        activity.window.decorView.tap(R.id.iv_agreement_check)
        activity.window.decorView.tap(R.id.btn_alipay_login)
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The observed user updates after the screen finishes, hence a second wait.
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000401" }
        assertEquals("13900000401", AccountService.locate().observeUser().value?.mobile)
        controller.destroy()
    }

    @Test
    fun aNewAlipayUserBindsAMobileFromTheQuickLoginSheetAndIsSignedIn() {
        AuthTask.account = "alipay-user-402"
        recordActivities()
        val intent = Intent(RuntimeEnvironment.getApplication(), OneKeyLoginDialogActivity::class.java).putExtra("level", 0)
        val controller = Robolectric.buildActivity(OneKeyLoginDialogActivity::class.java, intent).setup()
        val sheet = controller.get()
        sheet.window.decorView.tap(R.id.iv_agreement_check)
        sheet.window.decorView.tap(R.id.btn_alipay_login)
        // peek leaves the started intent in place for the next line to take.
        idleUntil { shadowOf(sheet).peekNextStartedActivityForResult() != null }

        val bindIntent = shadowOf(sheet).nextStartedActivityForResult.intent
        assertEquals(MobileBindActivity::class.java.name, bindIntent.component?.className)
        // The bind screen is built from the sheet's own intent, so it gets whatever extras the
        // sheet passed.
        val bind = Robolectric.buildActivity(MobileBindActivity::class.java, bindIntent).setup().get()
        val screen = bind.window.decorView
        screen.type(R.id.et_mobile, "13900000402")
        screen.tap(R.id.btn_time)
        // The code request runs in the background, so typing before the server has recorded a code
        // would type null.
        idleUntil { server.sentCode("13900000402") != null }
        screen.type(R.id.et_code, server.sentCode("13900000402"))
        screen.tap(R.id.iv_select_agree)
        // The agreement tap is expected to leave a dialog up, and its tv_content1 must be tapped
        // before complete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_content1)!!.performClick()
        screen.tap(R.id.btn_complete)
        idleUntil { bind.isFinishing }
        // Robolectric doesn't deliver a result between separately built activities, so the bind
        // screen's result code and data are handed to the sheet explicitly.
        shadowOf(sheet).receiveResult(bindIntent, shadowOf(bind).resultCode, shadowOf(bind).resultIntent)
        idleUntil { sheet.isFinishing }

        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000402" }
        assertEquals("13900000402", AccountService.locate().observeUser().value?.mobile)
        // Also checked on the server's side: the user record for this number now holds it.
        assertEquals("13900000402", server.user("13900000402").get("mobile").asString)
        controller.destroy()
    }
}
