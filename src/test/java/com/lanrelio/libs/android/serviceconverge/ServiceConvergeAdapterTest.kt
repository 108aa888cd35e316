/*
 * Builds a ServiceConvergeAdapter from an explicit map of style code to factory and puts it in a
 * RecyclerView on a bare Activity. Each test then checks what one style draws. listWith wires
 * collect events into tapped, so a tap on a ServiceItemView shows up there. The tests cover a grid
 * style, a group whose style has no factory, a paged banner grid, a tabbed style with one tab and
 * a banner style with buttons.
 */
package com.lanrelio.libs.android.serviceconverge

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.ServiceType
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConvergeStyleFactory
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.serviceconverge.styles.banner.BbaStyle
import com.lanrelio.libs.android.serviceconverge.styles.cards2.DualStyle
import com.lanrelio.libs.android.serviceconverge.styles.grid.ServiceGridStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lanrelio.libs.android.serviceconverge.styles.grid.LoopBannerStyle
import com.lanrelio.libs.android.support.ui.widget.loopbanner.LoopBanner
import valnetor.android.serviceconverge.widget.viewpagerindicator.ViewPagerIndicator
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

@RunWith(RobolectricTestRunner::class)
class ServiceConvergeAdapterTest {

    /**
     * Builds a service whose URL is made from its code, with AngleType.NORMAL, UserType.GENERIC
     * and the remaining texts blank.
     */
    private fun service(code: String, name: String) = ServiceBean2(
        code, name, "", AngleType.NORMAL, ContentUri.create("https://a.example/$code"), 0,
        UserType.GENERIC, "", "", "", "",
    )

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and is filled
     * only by observeCollects from listWith.
     */
    private val tapped = mutableListOf<ServiceBean2>()

    /** The adapter with the given styles, in a list on a screen; taps are kept in [tapped]. */
    private fun listWith(styles: Map<String, ServiceConvergeStyleFactory>): Pair<ServiceConvergeAdapter, RecyclerView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ServiceConvergeAdapter(styles)
        adapter.setLayoutInflater2(activity.layoutInflater)
        adapter.observeCollects { tapped += it }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        return adapter to list
    }

    @Test
    fun groupShowsInItsStyleAndTapReachesThePage() {
        // Only C06 has a factory, so the Z99 group, with the same services, must add no
        // ServiceItemView.
        val (adapter, list) = listWith(mapOf("C06" to ServiceGridStyle.Factory))

        val services = listOf(service("s1", "社保查询"), service("s2", "公积金"))
        adapter.setServiceItems(listOf(
            ServiceType("g1", "便民服务", "", "C06", "", emptyList(), services),
            ServiceType("g2", "未知", "", "Z99", "", emptyList(), services),
        ))
        shadowOf(Looper.getMainLooper()).idle()

        val items = list.all(ServiceItemView::class.java)
        assertEquals(listOf("社保查询", "公积金"), items.map { it.all(TextView::class.java).first().text.toString() })
        // Two children means the Z99 group still takes a row, but an empty one, since items held
        // only g1's two services.
        assertTrue(list.childCount == 2)

        items[1].performClick()
        // Tapping the second service reports s2 through observeCollects.
        assertEquals(listOf("s2"), tapped.map { it.code })
    }

    @Test
    fun aLongGridIsPagedTenServicesAPage() {
        val (adapter, list) = listWith(mapOf("C10" to LoopBannerStyle.Factory))

        // 23 services at ten a page give pages of 10, 10 and 3, which is the count of 3 checked
        // below.
        adapter.setServiceItems(listOf(ServiceType("g1", "全部服务", "", "C10", "", emptyList(), (1..23).map { service("s$it", "服务$it") })))
        shadowOf(Looper.getMainLooper()).idle()
        val banner = list.all(LoopBanner::class.java).single()
        assertEquals(3, banner.adapter!!.count) // 10, 10 and 3
        // The page indicator is expected visible for this three-page group.
        assertEquals(View.VISIBLE, list.all(ViewPagerIndicator::class.java).single().visibility)

        // Index 2 is the last page, holding services 21 to 23. single expects exactly one view in
        // the whole list labelled with the 23rd service's name.
        banner.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        list.all(ServiceItemView::class.java).single { it.all(TextView::class.java).first().text.toString() == "服务23" }.performClick()
        assertEquals(listOf("s23"), tapped.map { it.code })
    }

    @Test
    fun aTabbedGroupWithOneTabShowsIt() {
        val (adapter, list) = listWith(mapOf("Ex2" to DualStyle.Factory))

        // The text looked for below is passed as this tab's fifth argument; its name and other
        // texts differ from it.
        val tab = ServiceType("t1", "部门", "", "", "部门的服务", emptyList(), emptyList())
        adapter.setServiceItems(listOf(ServiceType("g1", "办事", "", "Ex2", "", listOf(tab), emptyList())))
        shadowOf(Looper.getMainLooper()).idle()

        // The single tab's content must appear in the list rather than be left out.
        assertTrue(list.all(TextView::class.java).any { it.text.toString() == "部门的服务" })
    }

    @Test
    fun aTimedBannerWithAnHourForItsRangeShowsItsButtons() {
        val (adapter, list) = listWith(mapOf("Bba" to BbaStyle.BbaStyleFactory))

        // The banner sub-group's only entry has copywriting set to 8; the second sub-group
        // supplies the two buttons.
        val banner = ServiceType("b", "横幅", "", "", "", emptyList(), listOf(service("b1", "今日推荐").copy(copywriting = "8")))
        val buttons = ServiceType("s", "按钮", "", "", "", emptyList(), listOf(service("s1", "社保查询"), service("s2", "公积金")))
        adapter.setServiceItems(listOf(ServiceType("g1", "百变", "", "Bba", "", listOf(banner, buttons), emptyList())))
        shadowOf(Looper.getMainLooper()).idle()

        // Filtering on visibility keeps only the views on show. The two buttons must be exactly
        // those views, in order, and the banner's entry is not among them.
        val shown = list.all(ServiceItemView::class.java).filter { it.visibility == View.VISIBLE }
        assertEquals(listOf("社保查询", "公积金"), shown.map { it.all(TextView::class.java).first().text.toString() })
    }
}
