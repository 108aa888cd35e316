/*
 * Walks the forgotten-password flows screen by screen. Each test registers a number on the
 * in-process ApiServer, builds the first screen with Robolectric, then types and taps. Each next
 * screen is built from the intent the previous one started. Codes the server generated, the
 * picture code and the SMS code, are read back from TestAccounts.server rather than from the
 * screens. Each result is checked on the server, by signing in with old and new passwords or by
 * reading the stored review request. recordActivities runs before each test so screens can start
 * their successor through the app's top activity.
 */
package com.lanrelio.libs.android.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.logsIn
import com.lanrelio.libs.android.account.TestAccounts.recordActivities
import com.lanrelio.libs.android.account.TestAccounts.register
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.type
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.ApplyInfoActivity
import com.lanrelio.libs.android.account.ui.activity.FindPwdByAlipayActivity
import com.lanrelio.libs.android.account.ui.activity.FindPwdByMobileActivity
import com.lanrelio.libs.android.account.ui.activity.FindPwdByPersonActivity
import com.lanrelio.libs.android.account.ui.activity.FindPwdByPersonResultActivity
import com.lanrelio.libs.android.account.ui.activity.FindPwdMethodActivity
import com.lanrelio.libs.android.account.ui.activity.ForgetPwdActivity
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordViewModel
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper
import java.io.File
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
import org.robolectric.shadows.ShadowToast

/** Finding a forgotten password: the picture code, the ways to reset, and each way's screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class FindPasswordTest {

    @get:Rule
    val accounts = TestAccounts

    @Before
    fun setUp() = recordActivities()

    /**
     * Searching from the decor view finds any field in the activity's layout by id; a null text
     * only clears the field.
     */
    private fun Activity.type(id: Int, text: String?) = window.decorView.type(id, text)
    private fun Activity.tap(id: Int) = findViewById<View>(id)!!.performClick()

    /** The screen's next screen, started for its result through the app's result fragment. */
    private fun Activity.next(): Intent {
        // The start may come only after looper work, hence the wait. nextStartedActivity also
        // removes the start it returns, so a second call would see the following one.
        idleUntil { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    /**
     * setup() takes the screen through create, start and resume with this intent, so it reads the
     * extras its predecessor put there.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Test
    fun passwordIsResetByTheCodeSentToThePhone() {
        register("13900000331")
        val forget = Robolectric.buildActivity(ForgetPwdActivity::class.java).setup().get()
        // Here userInfoLiveData carries the picture-code answer; its uuid is the key under which
        // the server keeps the code it drew.
        val captcha = ViewModelProvidersHelper.of(forget).get(ResetPasswordViewModel::class.java).userInfoLiveData
        idleUntil { captcha.value != null }
        forget.type(R.id.et_auth_code, "13900000331") // the account's field
        forget.type(R.id.et_username, "xxxx") // the picture code's field
        forget.tap(R.id.btnNext_forgetPwd)
        idleUntil { forget.findViewById<EditText>(R.id.et_username)!!.text.isEmpty() } // a wrong code is cleared

        // Reading the code by that uuid gives exactly the text the server checks, so this second
        // tap passes and starts the method list.
        idleUntil { server.pictureCode(captcha.value!!.uuid) != null }
        forget.type(R.id.et_username, server.pictureCode(captcha.value!!.uuid))
        forget.tap(R.id.btnNext_forgetPwd)
        val methods = open<FindPwdMethodActivity>(forget.next())
        val list = methods.findViewById<ListView>(R.id.lv_method)!!
        // Three ways are listed; position 0 is the SMS-code way, handled by
        // FindPwdByMobileActivity.
        assertEquals(3, list.adapter.count)
        list.performItemClick(null, 0, 0) // 短信验证码

        val byMobile = open<FindPwdByMobileActivity>(methods.next())
        // Tapping the countdown text makes the server send the code, which arrives off the main
        // thread.
        byMobile.tap(R.id.tv_time)
        idleUntil { server.sentCode("13900000331") != null }
        byMobile.type(R.id.et_mobile_code, server.sentCode("13900000331"))
        byMobile.type(R.id.et_new_password, "new54321")
        // With a mismatched repeat the screen refuses before any request, so the toast can be read
        // right after the tap.
        byMobile.type(R.id.et_new_password_again, "new54322")
        byMobile.tap(R.id.btn_byMobile)
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast())

        byMobile.type(R.id.et_new_password_again, "new54321")
        byMobile.tap(R.id.btn_byMobile)
        idleUntil { byMobile.isFinishing }
        // The new password goes back to the caller in the newpsd extra; the two sign-ins then show
        // the server really replaced the old password.
        assertEquals("new54321", shadowOf(byMobile).resultIntent.getStringExtra("newpsd"))
        assertFalse(logsIn("13900000331", "abc12345"))
        assertTrue(logsIn("13900000331", "new54321"))
    }

    @Test
    fun aPersonsReviewIsAskedWithNameIdNumberAndPhoto() {
        register("13900000332")
        // Opened directly with the mobile extra a caller would pass; the number typed next is the
        // separate contact number stored with the review.
        val byPerson = open<FindPwdByPersonActivity>(Intent().putExtra("mobile", "13900000332"))
        byPerson.type(R.id.et_mobile, "13900000333")
        byPerson.tap(R.id.btnNext_byPerson)

        val apply = open<ApplyInfoActivity>(byPerson.next())
        apply.type(R.id.et_realName, "张三")
        apply.type(R.id.et_idCard, "11010519491231002X")
        apply.tap(R.id.btn_submit_apply)
        idleUntil { ShadowToast.getTextOfLatestToast() == "请确认是否已添加本人与证件合照" }
        assertEquals("请确认是否已添加本人与证件合照", ShadowToast.getTextOfLatestToast())

        val photo = File(apply.cacheDir, "photo.jpg")
        // A 40 by 30 JPEG in the cache dir is enough: the upload only needs a readable image file.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val model = ViewModelProvidersHelper.of(apply).get(ResetPasswordViewModel::class.java)
        model.uploadIdPhoto(Uri.fromFile(photo)) // what the photo picker hands on
        // captchaLiveData is set once the upload has answered, and the submit needs that before it
        // goes through.
        idleUntil { model.captchaLiveData.value != null }
        apply.tap(R.id.btn_submit_apply)
        idleUntil { ShadowToast.getTextOfLatestToast() != "请确认是否已添加本人与证件合照" }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())

        val result = open<FindPwdByPersonResultActivity>(apply.next())
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        // The server keeps the review under the account's number, with the contact number and name
        // typed above.
        val review = server.review("13900000332")
        assertNotNull(review)
        assertEquals("13900000333", review.get("notifyMobile").asString)
        assertEquals("张三", review.get("realName").asString)
    }

    @Test
    fun alipayResetChecksTheRepeatedPasswordAndNeedsAPassedFaceCheck() {
        register("13900000334")
        val byAlipay = open<FindPwdByAlipayActivity>(Intent().putExtra("mobile", "13900000334"))
        byAlipay.type(R.id.et_new_password, "new54321")
        byAlipay.type(R.id.et_new_password_again, "new54322")
        byAlipay.tap(R.id.btn_byMobile)
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast())

        byAlipay.type(R.id.et_new_password_again, "new54321")
        byAlipay.tap(R.id.btn_byMobile)
        // A 3 s wait is enough here because the screen should stay open; the 10 s default would
        // only slow the test.
        idleUntil(3_000) { byAlipay.isFinishing }
        assertFalse(byAlipay.isFinishing) // no face check can pass here, so the server refuses
        assertTrue(logsIn("13900000334", "abc12345"))
    }
}
