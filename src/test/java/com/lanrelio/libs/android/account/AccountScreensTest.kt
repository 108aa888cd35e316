/*
 * Checks the nickname screen end to end under Robolectric against the in-process ApiServer. A
 * fresh number is registered and signed in, and the screen is built only after the account service
 * holds that user. The test then types into the screen and taps OK. A one-character name is
 * refused with a toast. A two-character name is saved, and the screen finishes.
 */
package com.lanrelio.libs.android.account

import android.widget.EditText
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.TestAccounts.signUpAndIn
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.PersonNickNameActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The profile screens as a signed-in user reaches them: typing and tapping, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountScreensTest {

    @get:Rule
    val accounts = TestAccounts

    @Test
    fun nicknameIsChangedFromItsScreen() {
        signUpAndIn("13900000101")
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13900000101" } // the screen edits the account service's user
        val activity = Robolectric.buildActivity(PersonNickNameActivity::class.java).setup().get()

        // One character is below the screen's 2 to 20 character range, so the tap only raises the
        // toast checked below and the screen stays open.
        activity.findViewById<EditText>(R.id.et_nick_name)!!.setText("周")
        activity.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        assertEquals("请输入2-20个字符作为昵称", ShadowToast.getTextOfLatestToast())
        Thread.sleep(850) // the button takes one tap in 800 ms
        activity.findViewById<EditText>(R.id.et_nick_name)!!.setText("小周")
        activity.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // Reading the user back through AccountRepository2 checks the nickname the server saved,
        // not just the text left in the field.
        assertEquals("小周", runBlocking { AccountRepository2.fetchUserInfo()?.nickname })
    }
}
