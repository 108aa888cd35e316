/*
 * Checks that MineFragment shows a signed-in user the unread message count. The test first reads
 * the count through MessageViewModel. It then logs in, attaches the fragment to a bare activity
 * and waits for the badge to become visible. Finally it compares the badge text with that count.
 * TestAccounts serves as the rule around the test and supplies the idleUntil wait.
 */
package com.lanrelio.libs.android.message

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.mine.MineFragment
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.lanrelio.libs.android.account.TestAccounts
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import valnetor.android.util.AppContext

/** The mine tab shows a signed-in user the unread count of the message centre (the device MessageCenterBridge names). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class MineMessageBadgeTest {

    @get:Rule
    val accounts = TestAccounts

    @Test
    fun theMineTabShowsTheUnreadCount() {
        var unread: Int? = null
        // Takes the expected number from the view model rather than from a fixed value, so the
        // test follows the server's message data.
        MessageViewModel(AppContext.application).getUnreadCount().observeForever { unread = it }
        TestAccounts.idleUntil { unread != null }
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow attaches the fragment synchronously, so the badge view can be looked up on the
        // next line.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val badge = screen.get().requireViewById<TextView>(R.id.tv_mine_message_count)

        TestAccounts.idleUntil { badge.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals(unread.toString(), badge.text.toString())
        // Destroys the activity so the fragment's observers do not outlive the test.
        screen.destroy()
    }
}
