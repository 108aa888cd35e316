package com.lanrelio.libs.android.main.mine

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.R
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import valnetor.android.common.GlobalConfig2

/** The mine tab as a signed-in user sees it: the user's header, entries to settings and about. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class MineFragmentTest {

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

    @Test
    fun showsTheSignedInUserAndOpensSettingsAndAbout() {
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.d() } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val deadline = System.currentTimeMillis() + 10_000
        val name = activity.requireViewById<TextView>(R.id.tv_mine_user_name)
        while (name.text.toString() != "市民小王" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("市民小王", name.text.toString())
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.rl_mine_logined).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.rl_mine_unlogin).visibility)

        activity.requireViewById<View>(R.id.pref_mine_settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        activity.requireViewById<View>(R.id.pref_mine_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
