/*
 * Runs the ends of certification under Robolectric against the in-process server. Each test signs
 * up its own number and may certify through repository calls. It then opens a host screen with
 * home() and follows the app by building each activity from the intent the previous screen
 * recorded as started. Assertions check views, result codes, toasts or the user state held by
 * AccountHandler. find() locates dialog buttons by their text.
 */
package com.lanrelio.certification.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alipay.deviceid.module.support.PrivacySettings
import com.lanrelio.certification.R
import com.lanrelio.lib.android.certification.repository.CertificationRepository
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.certification.facade.CertificationConfig
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.libuppay.sdk.ChinaumsAlipayMinResultActivity
import com.lanrelio.libs.android.main.mine.MineFragment
import com.lanrelio.libs.android.account.ui.R as AccountR
import com.lanrelio.libs.android.account.ui.activity.CardIdVerificationActivity
import com.lanrelio.libs.android.webcontainer.HostContext
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.feature.impl.pay.PayFeatureImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AccountHandler
import server.ApiServer
import valnetor.android.account.login.NewLoginActivity
import valnetor.android.common.GlobalConfig2
import valnetor.android.unregister.util.UnregisterSettings
import valnetor.android.util.AppContext

/** Where certifying ends: the passed state, a photo application waiting for review, a payment app's result, the face check, the ID number check at an SMS login. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class CertificationResultsTest {

    @get:Rule
    val accounts = TestAccounts // signs out and finishes this test's screens afterwards

    /**
     * Depth-first search for a TextView, button subclasses included, whose whole text equals the
     * given string. Returns the first match in child order, or null when none matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** A screen on top (AppContext keeps the JVM's first application: let it see this test's activity too). */
    private fun home(): ActivityController<FragmentActivity> {
        // The recorder is a Kotlin object nested in AppContext, so its static INSTANCE field is
        // read by reflection.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        // The recorder is registered only when AppContext holds another application than this
        // test's one.
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        // setup() runs create, start and resume, so the activity is resumed when the test goes on.
        return Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    /** Certified by bank card, as UserAuthUnionPayActivity's view model does it. */
    private fun certify(mobile: String, name: String, idCard: String) = runBlocking {
        // fetchAuthResult must come first: its authToken is what submitPersonInfo sends.
        val meta = CertificationRepository.fetchAuthResult(mapOf("name" to name, "idcard" to idCard, "debitCard" to "6222020200112233445", "mobile" to mobile))
        CertificationRepository.submitPersonInfo(name, idCard, meta.authToken)
        CertificationConfig.authProvider.observeUserInfo() // the view model's refresh of the user
    }

    @Test
    fun theEntryShowsACertifiedUserThePassedState() {
        signUpAndIn("13900000811")
        certify("13900000811", "赵六", "210202199001010029")
        val home = home()
        // commitNow adds the fragment synchronously, so its views exist before the click below.
        home.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()

        home.get().requireViewById<View>(com.lanrelio.libs.android.main.R.id.iv_mine_certification).performClick()
        // The start may follow queued work, so the loop idles until one is recorded.
        // nextStartedActivity then pops it.
        idleUntil { shadowOf(home.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(home.get()).nextStartedActivity
        assertEquals(UserAuthPassedActivity::class.java.name, intent.component?.className)
        // setup() runs the screen's full start, so the fields are filled before they are read.
        val passed = Robolectric.buildActivity(UserAuthPassedActivity::class.java, intent).setup().get()

        assertEquals("赵六", passed.findViewById<TextView>(R.id.tv_realName)!!.text.toString())
        assertEquals("210202199001010029", passed.findViewById<TextView>(R.id.tv_idCard)!!.text.toString())
        assertEquals("已通过", passed.findViewById<TextView>(R.id.textView_result)!!.text.toString())
        home.destroy()
    }

    @Test
    fun aWaitingApplicationShowsItsStateAndCanBeRevoked() {
        val mobile = "13900000812"
        signUpAndIn(mobile)
        idleUntil { AccountService.locate().observeUser().value?.mobile == mobile } // not an earlier test's user
        runBlocking { // a photo application, as UserAuthApplyInfoActivity sends it
            val photo = MultipartBody.Part.createFormData("file", "file", byteArrayOf(1, 2, 3).toRequestBody())
            val meta = CertificationRepository.authenticateFace("钱七", "210202199102020031", photo)
            CertificationRepository.submitPersonInfo("钱七", "210202199102020031", meta.authToken)
        }
        val home = home()
        // With an application waiting for review, this entry call is expected to start the
        // apply-info screen with whereFrom set to realName.
        CertificationConfig.callback.onComplete()
        idleUntil { shadowOf(home.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(home.get()).nextStartedActivity
        shadowOf(home.get()).nextStartedActivityForResult // a start is kept as one for a result too
        assertEquals("realName", intent.getStringExtra("whereFrom"))
        val applyInfo = Robolectric.buildActivity(UserAuthApplyInfoActivity::class.java, intent).setup()
        // The apply-info screen is expected to forward, for a result, to the application's result
        // screen.
        idleUntil { shadowOf(applyInfo.get()).peekNextStartedActivity() != null }
        val started = shadowOf(applyInfo.get()).nextStartedActivityForResult
        assertEquals(AuthApplyInfoResultActivity::class.java.name, started.intent.component?.className)

        // 撤回申请, confirmed
        val result = Robolectric.buildActivity(AuthApplyInfoResultActivity::class.java, started.intent).setup().get()
        // The back-home button on the result screen opens the revoke confirmation; the dialog is
        // found by its 确定 text.
        result.findViewById<View>(R.id.btn_back_home)!!.performClick()
        val confirm = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView.let { find(it, "确定") }!!
        confirm.performClick()
        idleUntil { result.isFinishing }

        // A confirmed revoke finishes the screen with RESULT_OK and removes identifyStatus from
        // the server's copy of the user.
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        assertFalse(ApiServer.shared().part(AccountHandler::class.java).user(mobile).has("identifyStatus"))
        // Hands the result back as the framework would; the apply-info screen then finishes too.
        shadowOf(applyInfo.get()).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(applyInfo.get().isFinishing)
        applyInfo.destroy()
        home.destroy()
    }

    @Test
    fun thePaymentAppsReturnLinkAnswersTheWaitingPage() {
        val screen = home()
        // Proxy stands in for the web page's host. Only getActivity answers, with the test's
        // screen, and every other call returns null.
        val hostContext = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HostContext::class.java)) { _, method, _ ->
            if (method.name == "getActivity") screen.get() else null
        } as HostContext
        // Only getHost answers, with the proxy above, so the pay feature finds the screen through
        // the page.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer3::class.java)) { _, method, _ ->
            if (method.name == "getHost") hostContext else null
        } as WebContainer3
        var outcome: WebResult.Outcome? = null
        // The query suspends while it waits for the payment app's answer. Idling the main looper
        // runs it up to that point.
        MainScope().launch { outcome = PayFeatureImpl(page).queryUnionPayOrder("o2") }
        shadowOf(Looper.getMainLooper()).idle()

        // The Alipay mini program hands its result back through the app's return link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chinaums://result?errCode=0000&errStr=ok"))
        // create() alone hands the link to the return screen. Its errCode 0000 must resume the
        // waiting query with Success("支付成功").
        val returned = Robolectric.buildActivity(ChinaumsAlipayMinResultActivity::class.java, link).create().get()
        // outcome is written on the main looper when the query resumes, so the loop idles until it
        // is set.
        idleUntil { outcome != null }

        assertTrue(returned.isFinishing)
        assertEquals(WebResult.Success("支付成功"), outcome)
        screen.destroy()
    }

    @Test
    fun theFaceChecksAnswerReachesTheUnregisterFlow() {
        signUpAndIn("13900000813")
        certify("13900000813", "孙八", "210202199203030044")
        val home = home()
        // Waits until the certification is seen locally, since isVerified below depends on it.
        idleUntil { AccountService.locate().observeUser().value?.verificationState is VerificationState.Passed }
        val bridge = UnregisterSettings.config // AccountBridge, set by the start

        assertTrue(bridge.isVerified()) // a certified user must check the face before cancelling the account
        var passed: Boolean? = null
        // passed stays null until checkFace calls back, and idleUntil waits for that.
        bridge.checkFace { passed = it }
        idleUntil { passed != null }
        assertEquals(false, passed) // no face can be checked here
        home.destroy()
    }

    @Test
    fun theFaceWayAsksForTheFaceCheckThatNothingHerePasses() {
        val mobile = "13900000814"
        signUpAndIn(mobile)
        val app = RuntimeEnvironment.getApplication()
        PrivacySettings.setAgreed(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = home()
        // selectAuthType "2" is the face way; the camera grant lets the screen go on to the
        // server's face check.
        val intent = Intent(app, InputRealNameIdNumActivity::class.java).putExtra("selectAuthType", "2").putExtra("authTypeName", "刷脸认证")
        val activity = Robolectric.buildActivity(InputRealNameIdNumActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_real_name)!!.setText("周九")
        activity.findViewById<EditText>(R.id.et_id_num)!!.setText("210202199304040057")
        activity.findViewById<View>(R.id.btn_submit)!!.performClick()

        // the server's face check for the name and number, agreed to
        val prompt = { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, "确定") } }
        idleUntil { prompt() != null }
        prompt()!!.performClick()
        // Waits for the prompt to close after it is agreed to.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing != true }

        // The face check cannot pass here, so the screen stays open and the server leaves the
        // user's level at 0.
        assertFalse(activity.isFinishing)
        assertEquals(0, ApiServer.shared().part(AccountHandler::class.java).user(mobile)["level"].asInt)
        home.destroy()
    }

    @Test
    fun aCertifiedUsersSmsLoginAsksForTheLastFourOfTheIdNumber() {
        val mobile = "13900000815"
        signUpAndIn(mobile)
        certify(mobile, "吴十", "210202199405050078")
        // Only the stored token is cleared, so the login screen below opens with no session.
        runBlocking { AccountLocalStore.clearToken() }
        PrivacySettings.setAgreed(true)
        home().destroy() // AppContext sees this test's screens
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup()
        val activity = login.get()
        // findViewById returns null until the login's views for the chosen way exist, hence the
        // idleUntil before each use.
        fun view(id: Int) = activity.findViewById<View>(id)
        // the certified account signed in last: the login opens on face login; its SMS code way
        idleUntil { view(AccountR.id.tv_login_way_code) != null }
        view(AccountR.id.tv_login_way_code)!!.performClick()
        idleUntil { view(AccountR.id.et_phone) != null }
        (view(AccountR.id.et_phone) as EditText).setText(mobile)
        // Sending the code makes AccountHandler record it; sentCode reads it back.
        view(AccountR.id.btn_send_code)!!.performClick()
        idleUntil { view(AccountR.id.et_send_code) != null }
        (view(AccountR.id.et_send_code) as EditText).setText(ApiServer.shared().part(AccountHandler::class.java).sentCode(mobile))
        // For a certified account, the code login is expected to start the ID-number check for a
        // result instead of finishing at once.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CardIdVerificationActivity::class.java.name, started.intent.component?.className)
        val check = Robolectric.buildActivity(CardIdVerificationActivity::class.java, started.intent).setup().get()
        fun confirm(tail: String) {
            check.findViewById<EditText>(AccountR.id.et_idcard)!!.setText(tail)
            check.findViewById<View>(AccountR.id.btn_sure)!!.performClick()
        }
        // The certified ID number ends in 0078. 0087 has the same digits in a different order and
        // must be refused with a toast, leaving the check open.
        confirm("0087")
        assertEquals("输入的身份证号后4位不正确", ShadowToast.getTextOfLatestToast())
        confirm("0078")
        assertTrue(check.isFinishing)
        // Passes the check's own result code back; the login is expected to finish and keep the
        // user signed in.
        shadowOf(activity).receiveResult(started.intent, shadowOf(check).resultCode, null)
        idleUntil { activity.isFinishing }
        assertTrue(AccountService.locate().isLoggedIn())
        idleUntil { AccountService.locate().observeUser().value?.mobile == mobile } // nothing of this login left pending
        login.destroy()
    }
}
