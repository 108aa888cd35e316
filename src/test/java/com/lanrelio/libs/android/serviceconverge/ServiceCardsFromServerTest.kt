/*
 * Fetches service groups through ServiceConvergeServiceImpl and binds them to the adapter from
 * ServiceConvergeStyleManager, in a RecyclerView on a bare Activity. It lays the list out and
 * inspects the views each group produced. Taps go through ServiceConvergeConfig: implementation
 * supplies the account and eventHandler records opened codes. The adapter's own service-click
 * observer records the grid's last entry. reset puts NoOpAccount back after each test, so the next
 * test does not see this account.
 */
package com.lanrelio.libs.android.serviceconverge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.serviceconverge.interfaces.NoOpAccount
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleManager
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/** The stand-in server's service groups become cards; a tapped service opens, after login where it needs one. */
@RunWith(RobolectricTestRunner::class)
class ServiceCardsFromServerTest {

    /**
     * Codes eventHandler receives, in tap order.
     */
    private val opened = mutableListOf<String>()

    /** The host's account: not logged in until the login it is asked for succeeds. */
    private val account = object : AccountInterface {
        // Starts logged out, so a service that needs login must ask for it. asked counts
        // requestVerify calls, and requestLogin also goes through requestVerify.
        var loggedIn = false
        var asked = 0
        override fun getUserId(): String? = if (loggedIn) "u1" else null
        override fun isLoggedIn() = loggedIn
        override fun requestLogin(callback: Consumer<Boolean>) = requestVerify(callback)
        override fun requestLogout(callback: Consumer<Boolean>) = callback.accept(true)
        override fun isPasswordSet() = true
        override fun isRealNameVerified() = true
        // Logs in and answers true before returning, so the tap that asked can open its service
        // within the same call.
        override fun requestVerify(callback: Consumer<Boolean>) {
            asked++
            loggedIn = true
            callback.accept(true)
        }
        override fun refreshUserInfo(callback: Consumer<Boolean>) = callback.accept(true)
    }

    @After
    fun reset() {
        ServiceConvergeConfig.implementation = NoOpAccount
    }

    /**
     * Depth-first list of this view and every descendant that is an instance of type, in child
     * order; that order is what lets items[2] mean the third service.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun serverGroupsShowAsCardsAndTapOpensAfterLogin() {
        val groups = ServiceConvergeServiceImpl.fetchServiceTypes()
        var fetched: List<ServiceType>? = null
        // observeForever needs no lifecycle owner; the loop below waits up to 20 s for the first
        // emission.
        groups.observeForever { fetched = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (fetched == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // first throws if no fetched group has the code home_services.
        val home = fetched!!.first { it.code == "home_services" }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ServiceConvergeStyleManager.getManager().createStyle()
        adapter.setLayoutInflater2(activity.layoutInflater)
        adapter.observeCollects { ServiceConvergeServiceImpl.saveService(it) }
        val moreOpened = mutableListOf<String>()
        adapter.observeServiceClicks { moreOpened += it.code }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.setServiceItems(fetched)
        shadowOf(Looper.getMainLooper()).idle()
        // A height of at most 8000 gives every group room to be laid out as its own child.
        // getChildAt with a group's index in fetched then reaches that group's card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        // The banner group (B01) shows as a loop banner, the services group (C04) as a grid.
        assertEquals(1, list.all(LoopBanner::class.java).size)
        val grid = list.getChildAt(fetched!!.indexOf(home))
        val items = grid.all(ServiceItemView::class.java)
        val names = items.map { it.all(TextView::class.java).first().text.toString() }
        assertEquals(listOf("社保查询", "公积金", "公交出行", "医保服务", "更多"), names)

        ServiceConvergeConfig.implementation = account
        ServiceConvergeConfig.eventHandler = Consumer { opened += it.code }
        // items[2], svc_bus, opens at once, and account.asked stays 0, so that service needs no
        // login.
        items[2].performClick()
        assertEquals(listOf("svc_bus"), opened)
        assertEquals(0, account.asked)

        // items[0], svc_social, asks for login once; because requestVerify answers true at once,
        // it opens right after and lands second in opened.
        items[0].performClick()
        assertEquals(1, account.asked)
        assertEquals(listOf("svc_bus", "svc_social"), opened)

        // The fifth grid entry is not a service: tapping it reports the group code home_services
        // through observeServiceClicks instead of eventHandler.
        items[4].performClick()
        assertEquals(listOf("home_services"), moreOpened)
    }

    @Test
    fun bannerCardMovesOnByItself() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ServiceConvergeStyleManager.getManager().createStyle()
        adapter.setLayoutInflater2(activity.layoutInflater)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // Three entries b1 to b3, each with its own URL, form the single B01 group bound below.
        val banners = (1..3).map {
            ServiceBean2("b$it", "banner$it", "", AngleType.NORMAL, ContentUri.create("https://a.example/$it"), 0,
                UserType.GENERIC, "", "", "", "")
        }
        adapter.setServiceItems(listOf(ServiceType("g", "轮播", "", "B01", "", emptyList(), banners)))
        shadowOf(Looper.getMainLooper()).idle()

        val banner = list.all(LoopBanner::class.java).single()
        val first = banner.currentItem
        // Moving the looper clock 4 s lets the banner's timed step run, so the current item must
        // change with no touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNotEquals(first, banner.currentItem)
    }
}
