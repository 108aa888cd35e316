package valnetor.android.main.home.simplify

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.mine.AboutActivity
import com.lanrelio.libs.android.main.mine.SettingsActivity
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

/** The simplified home's mine screen (its avatar opens it): the signed-in user, settings and about. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class SimplifyMineFragmentTest {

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
        val controller = Robolectric.buildActivity(SimplifyMineActivity::class.java).setup()
        val activity = controller.get()
        val name = activity.requireViewById<TextView>(R.id.tv_user_name)
        val deadline = System.currentTimeMillis() + 10_000
        while (name.text.toString() != "市民小王" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("市民小王", name.text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tv_login).visibility)
        assertEquals("未实名", activity.requireViewById<TextView>(R.id.tv_identify_status).text.toString())

        activity.requireViewById<View>(R.id.settings_item).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        activity.requireViewById<View>(R.id.about_item).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        controller.destroy()
    }
}
