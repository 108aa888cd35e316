/*
 * Drives the profile screens for passwords, registration, phone binding and change, avatar
 * clipping and logout under Robolectric. It types with TestAccounts.type and taps with the local
 * tap extension on each screen's views. Results are read from the finishing activity's result, the
 * server's user records and sent codes, and AccountService's observed user. The observed user
 * changes asynchronously, so idleUntil waits for it before it is asserted. Tests that touch the
 * server each use their own mobile numbers.
 */
package com.lanrelio.libs.android.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.PrivacyHostService
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.logsIn
import com.lanrelio.libs.android.account.TestAccounts.server
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.TestAccounts.type
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.ClipActivity
import com.lanrelio.libs.android.account.ui.activity.MobileBindActivity
import com.lanrelio.libs.android.account.ui.activity.PersonPassActivity
import com.lanrelio.libs.android.account.ui.activity.UserChangeMobileActivity
import com.lanrelio.libs.android.account.ui.activity.UserRegisterActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valnetor.android.library.privacy.util.PrivacyConfig

/** The profile's password and phone screens, typed and tapped as a signed-in user does, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountProfileTest {

    @get:Rule
    val accounts = TestAccounts

    /**
     * Finds the ID under this view and clicks it; the !! fails the test when the ID is outside
     * that subtree, which matters for the fragment steps, each with its own root.
     */
    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()
    /**
     * The decor view holds the whole window, so every ID in the content can be found from it.
     */
    private val Activity.root: View get() = window.decorView

    @Test
    fun passwordIsChangedFromItsScreen() {
        signUpAndIn("13900000302")
        val activity = Robolectric.buildActivity(PersonPassActivity::class.java).setup().get()
        activity.root.type(R.id.curpass, "abc12345")
        activity.root.type(R.id.newpass, "xyz98765")
        // A confirmation that differs in its last digit is refused on the screen with the mismatch
        // toast.
        activity.root.type(R.id.confirmpass, "xyz98766")
        activity.root.tap(R.id.btnOk)
        assertEquals("您两次输入的密码不一致", ShadowToast.getTextOfLatestToast())

        activity.root.type(R.id.confirmpass, "xyz98765")
        activity.root.tap(R.id.btnOk)
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // logsIn reports whether a password sign-in succeeds: the old password no longer does, and
        // the new one does.
        assertFalse(logsIn("13900000302", "abc12345"))
        assertTrue(logsIn("13900000302", "xyz98765"))
    }

    @Test
    fun registrationByTyping() {
        val activity = Robolectric.buildActivity(UserRegisterActivity::class.java).setup().get()
        activity.root.tap(R.id.iv_select_agree)
        ShadowDialog.getLatestDialog().window!!.decorView.tap(R.id.tv_content1) // 同意
        activity.root.type(R.id.et_register_mobile, "13900000341")
        activity.root.tap(R.id.tv_send_code)
        idleUntil { server.sentCode("13900000341") != null }
        activity.root.type(R.id.et_register_code, server.sentCode("13900000341"))
        // A six-character password is refused with the 8-16 length toast; eight characters then
        // enable the register button.
        activity.root.type(R.id.et_register_password, "abc123")
        activity.root.tap(R.id.tv_register)
        assertEquals("请输入8-16位的密码", ShadowToast.getTextOfLatestToast())

        activity.root.type(R.id.et_register_password, "abc12345")
        assertTrue(activity.findViewById<View>(R.id.tv_register)!!.isEnabled)
        activity.root.tap(R.id.tv_register)
        idleUntil { activity.isFinishing }

        // The screen hands back the registered number in the username extra.
        assertEquals("13900000341", shadowOf(activity).resultIntent.getStringExtra("username"))
        assertTrue(logsIn("13900000341", "abc12345"))
    }

    @Test
    fun registrationsPrivacyLinkOpensThePrivacyPolicy() {
        val host = PrivacyConfig.listener
        val opened = mutableListOf<String>()
        // Replaces the privacy listener with one that delegates everything to the original but
        // records the title given to openWeb; the finally block restores the original.
        PrivacyConfig.listener = object : PrivacyHostService by host {
            override fun openWeb(title: String, actionUrl: String) { opened += title }
        }
        try {
            val activity = Robolectric.buildActivity(UserRegisterActivity::class.java).setup().get()
            activity.root.tap(R.id.tv_priacy)
            idleUntil { opened.isNotEmpty() }
            assertEquals(listOf("隐私政策"), opened)
        } finally {
            PrivacyConfig.listener = host
        }
    }

    @Test
    fun mobileIsBoundOnTheServerAndInTheStoredUser() {
        signUpAndIn("13900000311")
        val activity = Robolectric.buildActivity(MobileBindActivity::class.java).setup().get()
        activity.root.tap(R.id.btn_time)
        // With the number field empty, the code button shows the empty-mobile toast.
        assertEquals(activity.getString(R.string.account_mobile_empty_toast), ShadowToast.getTextOfLatestToast())

        activity.root.type(R.id.et_mobile, "13900000312")
        activity.root.tap(R.id.btn_time)
        idleUntil { server.sentCode("13900000312") != null }
        activity.root.type(R.id.et_code, server.sentCode("13900000312"))
        assertTrue(activity.findViewById<View>(R.id.btn_complete)!!.isEnabled)
        activity.root.tap(R.id.btn_complete)
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The server's record is looked up by the new number, and its mobile field holds that
        // number.
        assertEquals("13900000312", server.user("13900000312").get("mobile").asString)
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000312" }
        assertEquals("13900000312", AccountService.locate().observeUser().value?.mobile)
    }

    @Test
    fun mobileIsChangedWithTheOldAndTheNewNumbersCodes() {
        signUpAndIn("13900000321")
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000321" }
        val activity = Robolectric.buildActivity(UserChangeMobileActivity::class.java).setup().get()
        // The change runs as two fragments found by tag: the current-number step first, then the
        // new-number step once the current number's code is accepted.
        val steps = (activity as FragmentActivity).supportFragmentManager
        val current = steps.findFragmentByTag("TAG_MobileUpdateCurFragment")!!.requireView()
        current.tap(R.id.tv_send_code)
        idleUntil { server.sentCode("13900000321") != null }
        current.type(R.id.et_mobile_code, server.sentCode("13900000321"))
        current.tap(R.id.btn_next)
        idleUntil { steps.findFragmentByTag("TAG_MobileUpdateNewFragment")?.view != null }

        val next = steps.findFragmentByTag("TAG_MobileUpdateNewFragment")!!.requireView()
        next.tap(R.id.btn_next)
        // The new-number step refuses an empty number with the same toast as the bind screen.
        assertEquals(activity.getString(R.string.account_mobile_empty_toast), ShadowToast.getTextOfLatestToast())
        next.type(R.id.et_mobile_phone, "13900000322")
        next.tap(R.id.tv_send_code)
        idleUntil { server.sentCode("13900000322") != null }
        next.type(R.id.et_mobile_code, server.sentCode("13900000322"))
        next.tap(R.id.btn_next)
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("13900000322", server.user("13900000322").get("mobile").asString)
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000322" }
        assertEquals("13900000322", AccountService.locate().observeUser().value?.mobile)
        // The old number no longer signs in after the change.
        assertFalse(logsIn("13900000321", "abc12345"))
    }

    @Test
    fun avatarIsClippedAndUploaded() {
        signUpAndIn("13900000351")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picture = File(app.cacheDir, "avatar.jpg")
        // A 400x300 JPEG is written to the cache directory as the chosen picture.
        picture.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the profile screen hands the clipper once a picture is chosen.
        val intent = Intent(app, ClipActivity::class.java).putExtra(ClipActivity.FILE_URI, Uri.fromFile(picture))
        val activity = Robolectric.buildActivity(ClipActivity::class.java, intent).setup().get()
        // Measured and laid out by hand at 1080x1920, so the clip screen has a size to crop
        // against before the clip action runs.
        activity.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        activity.root.layout(0, 0, 1080, 1920)
        activity.root.tap(R.id.id_action_clip)
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The avatar address returned by the server contains account/user/avatar.
        assertTrue(runBlocking { AccountRepository2.fetchUserInfo()?.avatar }.orEmpty().contains("account/user/avatar"))
        // The profile screen shows the stored user's avatar.
        assertTrue(AccountService.locate().observeUser().value?.avatar.orEmpty().contains("account/user/avatar"))
    }

    @Test
    fun logoutEndsTheSessionOnTheServerAndHere() {
        signUpAndIn("13900000361")
        // The token is read before logging out, so the server can be asked afterwards whether that
        // token is still signed in.
        val token = AccountService.locate().token!!
        val done = AccountService.locate().observeLogout()
        // The wait is for the logout's LiveData to carry a value before both sides are checked.
        idleUntil { done.value != null }

        assertFalse(AccountService.locate().isLoggedIn())
        assertFalse(server.signedIn(token))
    }
}
