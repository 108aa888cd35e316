/*
 * Drives the account-cancellation screens under Robolectric. Each test signs a fresh number up and
 * in, opens the entry screen and follows the intent it starts into the SMS-code step. It then
 * fills the step's fields and reads the outcome from toasts, started activities and the server's
 * user record. openStep must come first in every test, because the picker helper and the
 * assertions work on the step activity it builds. The find helpers look the reason wheel and its
 * confirm button up by type and text rather than by ID.
 */
package com.lanrelio.libs.android.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationActivity
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationResultActivity
import com.lanrelio.libs.android.account.ui.activity.AccountCancellationStepActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The account part's cancellation: notices, verification by SMS code and a chosen reason, then the request under review. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountCancellationTest {

    @get:Rule
    val accounts = TestAccounts

    /** The SMS-code step as the entry screen opens it for a user with a phone on file. */
    private fun openStep(mobile: String): AccountCancellationStepActivity {
        signUpAndIn(mobile)
        idleUntil { AccountService.locate().observeUser().value?.mobile == mobile } // the entry asks the account service for the user
        val entry = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        // Tapping next on the entry screen starts the step for a result. The test checks that the
        // intent targets the step with EXTRA_TYPE 1 and then builds the step from that same
        // intent, so the step sees the extras the entry gave it.
        entry.findViewById<View>(R.id.btn_next)!!.performClick()
        val intent = shadowOf(entry).nextStartedActivityForResult.intent
        assertEquals(AccountCancellationStepActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra(AccountCancellationStepActivity.EXTRA_TYPE, -1))
        // Clears the application's record of started activities, so later checks see only what the
        // step itself starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(AccountCancellationStepActivity::class.java, intent).setup().get()
    }

    /** Opens the reason picker and confirms the reason at that row of the wheel. */
    private fun pickReason(step: Activity, row: Int) {
        val content = step.findViewById<ViewGroup>(android.R.id.content)!!
        // The wheel may not be in the tree yet. Each failed check taps rl_other again, and the run
        // block returns false so the wait goes on until a NumberPicker appears under the content
        // view.
        idleUntil { find<NumberPicker>(content) != null || run { step.findViewById<View>(R.id.rl_other)!!.performClick(); false } }
        // Setting value selects a row of the wheel: row 1 gives the reason asserted in the first
        // test, and row 3 is the free-text reason of the second.
        find<NumberPicker>(content)!!.value = row
        find<TextView>(content) { it.text == "确定" }!!.performClick()
    }

    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean = { true }): T? = find(view, T::class.java, test)

    /**
     * Searches depth-first: the view itself is tested before its children, and the children go in
     * index order, so the first match in layout order wins; returns null when nothing matches.
     */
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
        // The code is read from the server once it has recorded a send for this number, then typed
        // into the field as a user would.
        idleUntil { server.sentCode("13600000701") != null }
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText(server.sentCode("13600000701"))
        step.findViewById<View>(R.id.btn_next)!!.performClick()
        idleUntil { shadowOf(step).peekNextStartedActivity() != null }

        assertEquals(AccountCancellationResultActivity::class.java.name, shadowOf(step).nextStartedActivity.component?.className)
        // logOffStatus 1 on the server's user record marks the request as submitted; the next test
        // expects 0 when the step refuses.
        assertEquals(1, server.user("13600000701").get("logOffStatus").asInt)
    }

    @Test
    fun otherReasonNeedsTenCharacters() {
        val step = openStep("13600000702")
        pickReason(step, 3)
        // 不想用了 is four characters, below the ten the toast asks for.
        step.findViewById<EditText>(R.id.tv_ins_value)!!.setText("不想用了")
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText("123456")
        step.findViewById<View>(R.id.btn_next)!!.performClick()

        assertEquals("请输入10-200字以内的注销说明", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(step).nextStartedActivity)
        assertEquals(0, server.user("13600000702").get("logOffStatus").asInt)
    }

    @Test
    fun blankSmsCodeIsRefusedAndTheLoadingCloses() {
        val step = openStep("13600000703")
        // Two spaces count as blank. The final assertion checks that no loading dialog is left
        // showing after the refusal.
        step.findViewById<EditText>(R.id.tv_yzm_value)!!.setText("  ")
        step.findViewById<View>(R.id.btn_next)!!.performClick()

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
