/*
 * Signs in a test account, opens SimplifyMineActivity, and checks the user name, the hidden login
 * prompt and the identity status. It then checks that the settings and about rows start their
 * activities. TestAccounts is used as a JUnit rule, and Config has Robolectric instrument classes
 * under the server package.
 */
package valnetor.android.main.home.simplify

import android.view.View
import android.widget.TextView
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.mine.AboutActivity
import com.lanrelio.libs.android.main.mine.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The simplified home's mine screen (its avatar opens it): the signed-in user, settings and about. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class SimplifyMineFragmentTest {

    @get:Rule
    val accounts = TestAccounts

    @Test
    fun showsTheSignedInUserAndOpensSettingsAndAbout() {
        TestAccounts.signIn()
        val controller = Robolectric.buildActivity(SimplifyMineActivity::class.java).setup()
        val activity = controller.get()
        val name = activity.requireViewById<TextView>(R.id.tv_user_name)
        // Waits until the asynchronously loaded profile fills in the name, and the assertion that
        // follows reports the actual value if the wait ends without it.
        TestAccounts.idleUntil { name.text.toString() == "市民小王" }
        assertEquals("市民小王", name.text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tv_login).visibility)
        assertEquals("未实名", activity.requireViewById<TextView>(R.id.tv_identify_status).text.toString())

        activity.requireViewById<View>(R.id.settings_item).performClick()
        // Settings is started for a result, so it is read from the for-result queue, while about
        // is checked as a plain start.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        activity.requireViewById<View>(R.id.about_item).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        controller.destroy()
    }
}
