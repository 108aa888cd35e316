package com.lanrelio.libs.android.account

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.lanrelio.libs.android.account.repository.AccountRepository2
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.ui.R
import com.lanrelio.libs.android.account.ui.activity.PersonNickNameActivity
import com.lanrelio.libs.android.httpx.HttpxConfig
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AccountHandler
import server.ApiServer
import valnetor.android.common.GlobalConfig2

/** The profile screens as a signed-in user reaches them: typing and tapping, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class AccountScreensTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    @After
    fun dropKeystore() = TestKeyStore.uninstall()

    private fun signUpAndIn(mobile: String, password: String) = runBlocking {
        AccountRepository3.signOut(mobile) // sends the SMS code
        AccountRepository3.register(mobile, ApiServer.shared().part(AccountHandler::class.java).sentCode(mobile), password)
        AccountRepository3.loginByPassword(mobile, password) { it.d() }
    }

    /** Runs the main looper until the screen finishes (the server answers on other threads). */
    private fun awaitFinish(activity: Activity) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun nicknameIsChangedFromItsScreen() {
        signUpAndIn("13900000101", "abc12345")
        val activity = Robolectric.buildActivity(PersonNickNameActivity::class.java).setup().get()

        activity.findViewById<EditText>(R.id.et_nick_name)!!.setText("小周")
        activity.findViewById<android.view.View>(R.id.btn_ok)!!.performClick()
        awaitFinish(activity)

        assertTrue(activity.isFinishing)
        assertEquals("小周", runBlocking { AccountRepository2.fetchUserInfo()?.b })
    }
}
