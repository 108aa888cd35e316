/*
 * Fills the share module's configuration, opens InviteActivity and waits for the share icon to
 * turn visible; tapping it must then show a popup window. Activity recording is turned on before
 * the activity starts.
 */
package com.lanrelio.libs.android.main.mine

import android.os.Looper
import android.view.View
import com.lanrelio.libs.android.ShareModuleConfig
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The invite page shares what the server's "dlNativeshare" page setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class InviteActivityTest {

    @Test
    fun theServersShareSettingShowsTheShareIconWhichOpensTheSharePanel() {
        TestAccounts.recordActivities()
        // The keys are set before the activity starts, so the share panel has a configuration when
        // the icon is tapped.
        ShareModuleConfig.edit {
            setConfigInfo(ShareModuleConfig.ConfigInfo("umkey", "qq1", "qqkey", "wxsecret", "wx1", "wbsecret", "wbkey", "https://r.example/"))
        }
        val controller = Robolectric.buildActivity(InviteActivity::class.java).setup()
        val share = controller.get().findViewById<View>(R.id.iv_share)!!
        // The icon starts hidden. The assert after the wait fails if it never turned visible.
        TestAccounts.idleUntil { share.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, share.visibility)

        share.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing)
        controller.destroy()
    }
}
