/*
 * Signs a test account in, opens MainActivity in normal home mode and taps the title bar's search
 * entry, scan icon and message icon in turn. Each tap's started activity is taken from the shadow
 * application's queue. The unread count is observed first through a separate MessageViewModel, so
 * the badge can be compared with it at the end. TestAccounts is the JUnit rule and supplies
 * sign-in, activity recording and the bounded idle waits.
 */
package com.lanrelio.libs.android.main.home

import android.view.View
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.base.view.BadgeView
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.view.SearchBarFlipper
import com.lanrelio.libs.android.message.ui.MessageTypeActivity
import com.lanrelio.libs.android.message.viewmodel.MessageViewModel
import com.lanrelio.libs.android.scancode.ZBScanActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import valnetor.android.main.home.mode.HomeModeStore
import valnetor.android.search.SearchActivity
import valnetor.android.util.AppContext

/** The home tab's title bar: the server's search word opens the search, scan the scanner, messages the message centre with its unread count. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class HomeTitleBarTest {

    @get:Rule
    val accounts = TestAccounts

    @Test
    fun theTitleBarOpensSearchScannerAndMessageCentre() {
        var unread: Int? = null
        // observeForever needs no lifecycle owner, so the count can arrive before any activity
        // exists. It is started before sign-in.
        MessageViewModel(AppContext.application).getUnreadCount().observeForever { unread = it }
        TestAccounts.idleUntil { unread != null }
        TestAccounts.signIn()
        TestAccounts.recordActivities()
        HomeModeStore.saveMode("normal")
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val search = main.get().requireViewById<SearchBarFlipper>(R.id.search_flipper)
        val badge = main.get().requireViewById<BadgeView>(R.id.badge_chat)
        // Waits until the flipper holds at least one search word and the badge count is above
        // zero.
        TestAccounts.idleUntil { search.childCount > 0 && badge.count > 0 }
        while (shadowOf(app).nextStartedActivity != null) { /* what the main screen opened by itself */ }

        search.getChildAt(0).performClick()
        val searching = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, searching.component?.className)
        assertEquals("搜索服务、资讯", searching.getStringExtra("searchTitle"))
        main.get().requireViewById<View>(R.id.iv_scancode).performClick()
        // The scanner start needs idling, so the wait peeks at the queue without removing the
        // start that the next line reads.
        TestAccounts.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ZBScanActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        main.get().requireViewById<View>(R.id.iv_add).performClick()
        assertEquals(MessageTypeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // badge.count is a Long, so the observed Int is widened before the comparison.
        assertEquals(unread!!.toLong(), badge.count)
        main.destroy()
    }
}
