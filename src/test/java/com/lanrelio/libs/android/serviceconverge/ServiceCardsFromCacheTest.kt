/*
 * Fetches the service groups once from a freshly started ApiServer through
 * ServiceConvergeRepository, then stops the server and opens MainActivity in normal home mode. It
 * polls the HomeFragment's visible text until a service name from those groups appears. Then it
 * lets the failed refresh return and expects the name still shown and no error text. TestKeyStore
 * is installed before each test and removed after it.
 */
package com.lanrelio.libs.android.serviceconverge

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.main.MainActivity
import com.lanrelio.libs.android.main.home.HomeFragment
import com.lanrelio.libs.android.serviceconverge.repository.ServiceConvergeRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import valnetor.android.main.home.mode.HomeModeStore

// A sandbox of its own: the service cards' facade reads its local cache once, when the app first uses it.
@Config(instrumentedPackages = ["com.lanrelio.libs.android.serviceconverge.repository.local"])
@RunWith(RobolectricTestRunner::class)
class ServiceCardsFromCacheTest {

    @Before
    fun setUp() = TestKeyStore.install()

    @After
    fun tearDown() = TestKeyStore.uninstall()

    /**
     * Collects, depth first, the text of every visible TextView under this view. A hidden view
     * cuts off its whole subtree, so text on a hidden page is left out.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The last groups the server gave are kept: with the server down, the home tab shows them. */
    @Test
    fun theHomeTabShowsTheLastGroupsWhenTheServerIsDown() {
        val server = ApiServer.start(0)
        // The repository is pointed at this server's url() before the fetch, so the groups come
        // from it.
        ServiceConvergeConfig.setBaseUrls(server.url())
        val last = runBlocking { ServiceConvergeRepository.fetchServiceTypes(ServiceConvergeConfig.appCode, ServiceConvergeConfig.cityCode) }
        assertTrue(last.any { it.code == "home_services" })
        // With the server stopped before MainActivity starts, any group the home tab shows can
        // only come from what the earlier fetch left behind.
        server.stop()

        // The mode is saved before the activity is built, so MainActivity can read it as it
        // starts.
        HomeModeStore.saveMode("normal")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        while ("社保查询" !in shown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // The fragment is looked up again each round because it may not exist yet; orEmpty
            // keeps the loop going while it or its view is missing.
            shown = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view?.texts().orEmpty()
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } // the failed refresh answers
        shown = main.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView().texts()
        // Passing shown as the message prints the visible texts if the assertion fails.
        assertTrue(shown.toString(), "社保查询" in shown && "(⊙o⊙)啊哦，出错了，刷新试试~" !in shown)
        main.destroy()
    }
}
