package com.lanrelio.libs.android.jiashicang

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanrelio.libs.android.account.AccountEventsImpl
import com.lanrelio.libs.android.account.TestAccounts
import com.lanrelio.libs.android.account.facade.AccountEvents
import com.lanrelio.libs.android.account.TestAccounts.idleUntil
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.jiashicang.viewmodel.JiashicangViewModel
import com.lanrelio.libs.android.main.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The cockpit entry of the mine tab comes from the server for a signed-in user and opens the cockpit page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class JiashicangEntryTest {

    @get:Rule
    val accounts = TestAccounts

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theServersCockpitEntryOpensTheCockpit() {
        TestAccounts.signIn()
        // The tab asks for the entry with the user the account service publishes, and again only on an account event.
        // The service's start waits on the main looper, so in a new sandbox it misses a sign-in made before the looper runs.
        idleUntil { AccountService.locate().observeUser().value?.mobile == "13800000000" } // not an earlier test's user
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        val entry = screen.get().requireViewById<View>(R.id.pref_mine_jiashicang)
        idleUntil { entry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, entry.visibility)
        assertTrue("城市驾驶舱" in texts(entry))

        entry.performClick()

        val next = shadowOf(screen.get()).nextStartedActivity
        assertEquals(JiashicangActivity::class.java.name, next.component?.className)
        screen.destroy()
    }

    @Test
    fun aClosedScreensModelNoLongerRefreshes() {
        val store = ViewModelStore()
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
        val model = ViewModelProvider(store, factory)[JiashicangViewModel::class.java]
        var refreshed = false
        model.liveData.observeForever { refreshed = true }
        store.clear() // its screen is closed

        // an account event (signed out here): the cleared model no longer answers it
        (AccountEvents.locate() as AccountEventsImpl).events.setValue(Unit)
        assertFalse(refreshed)
    }
}
