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
import com.lanrelio.libs.android.serviceconverge.styles.grid.GridStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valnetor.android.serviceconverge.widget.serviceitemview.ServiceItemView

/** The stand-in server's service groups become cards; a tapped service opens, after login where it needs one. */
@RunWith(RobolectricTestRunner::class)
class ServiceCardsFromServerTest {

    private val opened = mutableListOf<String>()

    /** The host's account: not logged in until the login it is asked for succeeds. */
    private val account = object : AccountInterface {
        var loggedIn = false
        var asked = 0
        override fun getUserId(): String? = if (loggedIn) "u1" else null
        override fun isLoggedIn() = loggedIn
        override fun requestLogin(callback: Consumer<Boolean>) = requestVerify(callback)
        override fun requestLogout(callback: Consumer<Boolean>) = callback.accept(true)
        override fun isPasswordSet() = true
        override fun isRealNameVerified() = true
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

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun serverGroupsShowAsCardsAndTapOpensAfterLogin() {
        val groups = ServiceConvergeServiceImpl.fetchServiceTypes()
        var fetched: List<ServiceType>? = null
        groups.observeForever { fetched = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (fetched == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val home = fetched!!.first { it.code == "home_services" }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = ServiceConvergeAdapter(mapOf(home.style to GridStyle.GridStyleFactory))
        adapter.setLayoutInflater2(activity.layoutInflater)
        adapter.observeCollects { ServiceConvergeServiceImpl.saveService(it) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.setServiceItems(listOf(home))
        shadowOf(Looper.getMainLooper()).idle()

        val items = list.all(ServiceItemView::class.java)
        val names = items.map { it.all(TextView::class.java).first().text.toString() }
        assertEquals(listOf("社保查询", "公积金", "公交出行", "医保服务", "更多"), names)

        ServiceConvergeConfig.implementation = account
        ServiceConvergeConfig.eventHandler = Consumer { opened += it.code }
        items[2].performClick()
        assertEquals(listOf("svc_bus"), opened)
        assertEquals(0, account.asked)

        items[0].performClick()
        assertEquals(1, account.asked)
        assertEquals(listOf("svc_bus", "svc_social"), opened)
    }
}
