/*
 * Walks real-name certification under Robolectric against the in-process server. The steps are the
 * ways list filled from the server, the name and ID number screen, and the bank card screen. Most
 * tests start a screen from a hand-built intent rather than the previous screen. pickWay() returns
 * the intent a picked way starts, and submitCertifies() asks the server, not local state, whether
 * the signed-in user has passed.
 */
package com.lanrelio.certification.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.AuthTask
import com.lanrelio.certification.R
import com.lanrelio.certification.databinding.RealnameIdNumBinding
import com.lanrelio.lib.android.certification.repository.bean.RealType
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.VerificationState
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.certification.facade.CertificationConfig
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
import org.robolectric.shadows.ShadowToast

/** Real-name certification as a user goes through it: pick a way, name and ID number, bank card. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class RealNameCertificationTest {

    @get:Rule
    val accounts = TestAccounts

    /**
     * The !! fails the test at once if the screen has no such field.
     */
    private fun text(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id)!!.setText(value)

    /** Picks the server's way [title] on the ways screen: the screen it starts. */
    private fun pickWay(title: String): Intent {
        val activity = Robolectric.buildActivity(UserAuthMethodActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.lv_method)!!
        // More than one item means the server's ways have loaded after the header.
        idleUntil { list.adapter.count > 1 }

        // the header comes first, then the server's ways
        val position = (1 until list.adapter.count).first { (list.adapter.getItem(it) as RealType).title == title }
        // The view is null and the id 0; the screen is expected to act on the position alone.
        list.performItemClick(null, position, 0)
        return shadowOf(activity).nextStartedActivity
    }

    /** Submits the screen: it closes with the signed-in user certified on the server. */
    private fun submitCertifies(activity: Activity) {
        // The button is clicked once; the result code and the fresh user fetch below decide the
        // outcome.
        activity.findViewById<android.view.View>(R.id.btn_submit)!!.performClick()
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // fetchUserInfo asks the server again, so the check sees the server's verdict; a null user
        // fails the check.
        assertTrue(runBlocking { AccountRepository2.fetchUserInfo()?.verificationState } is VerificationState.Passed)
    }

    @Test
    fun aWayFromTheServerOpensTheNameAndIdNumberScreen() {
        // The server's 银行卡认证 way must open the next screen with selectAuthType "4".
        val next = pickWay("银行卡认证")
        assertEquals(InputRealNameIdNumActivity::class.java.name, next.component?.className)
        assertEquals("4", next.getStringExtra("selectAuthType"))
    }

    @Test
    fun aMalformedIdNumberIsRefusedAndAFreeOneGoesOnToTheBankCard() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InputRealNameIdNumActivity::class.java)
            .putExtra("selectAuthType", "4").putExtra("authTypeName", "银行卡认证")
        val activity = Robolectric.buildActivity(InputRealNameIdNumActivity::class.java, intent).setup().get()
        text(activity, R.id.et_real_name, "张三")
        // This number differs from the accepted one below only in its last character. The screen
        // refuses it with cf_idcard_error and starts nothing.
        text(activity, R.id.et_id_num, "110101199003070012")
        activity.findViewById<android.view.View>(R.id.btn_submit)!!.performClick()

        assertEquals(activity.getString(R.string.cf_idcard_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())

        text(activity, R.id.et_id_num, "110101199003070011")
        activity.findViewById<android.view.View>(R.id.btn_submit)!!.performClick()
        // The accepted number may pass through async work before the bank card screen starts, so
        // the loop idles until it does.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UserAuthUnionPayActivity::class.java.name, next.component?.className)
        // The ID number and name typed here travel as the idcard and realname extras.
        assertEquals("110101199003070011", next.getStringExtra("idcard"))
        assertEquals("张三", next.getStringExtra("realname"))
    }

    @Test
    fun theIdNumbersClearButtonEmptiesTheIdNumberOnly() {
        // Built with no intent, since clearing the field needs no extras.
        val activity = Robolectric.buildActivity(InputRealNameIdNumActivity::class.java).setup().get()
        text(activity, R.id.et_real_name, "张三")
        text(activity, R.id.et_id_num, "110101199003070011")

        // findBinding walks up from the field to its layout's binding, which holds the clear
        // button.
        DataBindingUtil.findBinding<RealnameIdNumBinding>(activity.findViewById<EditText>(R.id.et_id_num)!!)!!.clearIdButton.performClick()

        assertEquals("", activity.findViewById<EditText>(R.id.et_id_num)!!.text.toString())
        assertEquals("张三", activity.findViewById<EditText>(R.id.et_real_name)!!.text.toString())
    }

    @Test
    fun theCertificationEntryLeadsAnUncertifiedUserToTheWays() {
        signUpAndIn("13900000802")
        // The entry starts its screen from the activity on top, so the home screen must be
        // recorded.
        recordActivities()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = home.get()

        CertificationConfig.callback.onComplete() // what the mine tab's certification entry calls
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(UserAuthMethodActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        home.destroy() // leaves AppContext's list of activities as it found it
    }

    @Test
    fun theAlipayWayCertifiesTheSignedInUserWithTheAlipayAppsAuthCode() {
        signUpAndIn("13900000871")
        // The AuthTask account is set before the way is picked; the certification must then reach
        // the server as passed.
        AuthTask.account = "alipay-user-871"
        recordActivities()
        val activity = Robolectric.buildActivity(InputRealNameIdNumActivity::class.java, pickWay("支付宝认证")).setup().get()
        text(activity, R.id.et_real_name, "赵六")
        text(activity, R.id.et_id_num, "320102198808081237")
        submitCertifies(activity)
    }

    @Test
    fun aBankCardCertifiesTheSignedInUser() {
        signUpAndIn("13900000801")
        // The extras stand for the name and ID number entered on the screen before.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserAuthUnionPayActivity::class.java)
            .putExtra("realname", "李四").putExtra("idcard", "440304198506120027").putExtra("authTypeName", "银行卡认证")
        val activity = Robolectric.buildActivity(UserAuthUnionPayActivity::class.java, intent).setup().get()
        text(activity, R.id.et_bank_num, "6222020200112233445")
        // The phone given with the card matches the number that was signed up.
        text(activity, R.id.et_phone_num, "13900000801")
        submitCertifies(activity)
    }
}
