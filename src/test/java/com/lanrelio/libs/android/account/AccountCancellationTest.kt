package com.lanrelio.libs.android.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationActivity
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationResultActivity
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationStepActivity
import com.lanrelio.libs.android.httpx.HttpxConfig
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.AccountHandler
import server.ApiServer
import valnetor.android.common.GlobalConfig2

/** The account part's cancellation: notices, verification by SMS code and a chosen reason, then the request under review. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountCancellationTest {

    private val accounts get() = ApiServer.shared().part(AccountHandler::class.java)

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    @After
    fun signOut() {
        if (AccountService.locate().isLoggedIn()) runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    private fun signUpAndIn(mobile: String) = runBlocking {
        AccountRepository3.signOut(mobile) // sends the SMS code
        AccountRepository3.register(mobile, accounts.sentCode(mobile), "abc12345")
        AccountRepository3.loginByPassword(mobile, "abc12345") { it.d() }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The SMS-code step as the entry screen opens it for a user with a phone on file. */
    private fun openStep(mobile: String): AccountCancellationStepActivity {
        signUpAndIn(mobile)
        val entry = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        entry.findViewById<View>(R.id.btn_next)!!.performClick()
        val intent = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(AccountCancellationStepActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra(AccountCancellationStepActivity.EXTRA_TYPE, -1))
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(AccountCancellationStepActivity::class.java, intent).setup().get()
    }

    /** Opens the reason picker and confirms the reason at that row of the wheel. */
    private fun pickReason(step: Activity, row: Int) {
        val content = step.findViewById<ViewGroup>(android.R.id.content)!!
        await { find<NumberPicker>(content) != null || run { step.findViewById<View>(R.id.rl_other)!!.performClick(); false } }
        find<NumberPicker>(content)!!.value = row
        find<TextView>(content) { it.text == "确定" }!!.performClick()
    }

    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean = { true }): T? = find(view, T::class.java, test)

    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? {
        if (type.isInstance(view) && test(type.cast(view)!!)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, test)?.let { return it }
        return null
    }

    @Test
    fun requestIsSubmittedWithReasonAndSmsCode() {
        val step = openStep("13600000701")
        pickReason(step, 1)
        assertEquals("需要更换绑定的手机号", step.findViewById<TextView>(R.id.tv_select_type)!!.text.toString())

        step.findViewById<View>(R.id.tv_send_code)!!.performClick()
        await { accounts.sentCode("13600000701") != null }
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText(accounts.sentCode("13600000701"))
        step.findViewById<View>(R.id.btn_next)!!.performClick()
        await { shadowOf(step).peekNextStartedActivity() != null }

        assertEquals(AccountCancellationResultActivity::class.java.name, shadowOf(step).nextStartedActivity.component?.className)
        assertEquals(1, accounts.user("13600000701").get("logOffStatus").asInt)
    }

    @Test
    fun otherReasonNeedsTenCharacters() {
        val step = openStep("13600000702")
        pickReason(step, 3)
        step.findViewById<EditText>(R.id.tv_ins_value)!!.setText("不想用了")
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText("123456")
        step.findViewById<View>(R.id.btn_next)!!.performClick()

        assertEquals("请输入10-200字以内的注销说明", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(step).nextStartedActivity)
        assertEquals(0, accounts.user("13600000702").get("logOffStatus").asInt)
    }
}
