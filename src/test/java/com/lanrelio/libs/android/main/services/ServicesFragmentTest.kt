/*
 * Drives ServicesFragment, its editor and MoreServiceActivity in Robolectric against the ApiServer
 * test server. The screens are read by collecting the text of the TextViews under a view. Each
 * test loads the service types through ServiceConverge first, because the screens read that shared
 * list. It then uses idleUntil to wait for the expected text or state. The editor test logs in
 * through AccountRepository3 with a TestKeyStore keystore and bridges that session into
 * ServiceConvergeConfig. reset undoes the bridge, the codes, the token and the keystore.
 */
package com.lanrelio.libs.android.main.services

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.test.core.app.ApplicationProvider
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.main.R
import com.lanrelio.libs.android.main.services.editor.EditorFragment
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.serviceconverge.interfaces.NoOpAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** The service market as a user reaches it: the server's groups and services, my services and their editor. */
@RunWith(RobolectricTestRunner::class)
class ServicesFragmentTest {

    /**
     * Polls done while idling the main looper every 50 ms, for up to 20 seconds. It then idles
     * once more, so work posted by the last step also runs. A timeout does not fail here; the
     * assertions that follow catch it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks the tree depth first and returns TextView texts in child order. For a RecyclerView
     * this covers only the rows currently attached, in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * requireViewById throws if no view under root has the id.
     */
    private fun shown(root: View, id: Int) = texts(root.requireViewById<View>(id))

    @After
    fun reset() {
        ServiceConvergeConfig.implementation = NoOpAccount
        // Resets both codes that the more-services tests set with updateCodes.
        ServiceConvergeConfig.updateCodes("", "")
        // The stored token is cleared only when a login happened, so tests that never logged in
        // leave the local store alone.
        if (AccountService.locate().isLoggedIn()) runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    /** Opens the more-services page at the 法人服务 group and answers the services it lists. */
    private fun moreServicesAtTheLegalGroup(): List<String> {
        // The extra picks the starting group by its code, not by tab position; the missing-group
        // test relies on that.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MoreServiceActivity::class.java)
            .putExtra(MoreServiceActivity.EXTRA_INIT_TAB_CODE, "codeGB35HP94kUBp8hml")
        val activity = Robolectric.buildActivity(MoreServiceActivity::class.java, intent).setup().get()
        val page = activity.requireViewById<View>(android.R.id.content)
        // The list fills after the server answers, so the read waits for one known service of that
        // group.
        idleUntil { "营业执照办理" in shown(page, R.id.rv_services) }
        return shown(page, R.id.rv_services)
    }

    private fun openMarket(): Pair<AppCompatActivity, ServicesFragment> {
        // The home tab has fetched the service groups by the time the market tab opens.
        ServiceConverge.getInstance().fetchServiceTypes()
        // Waits for a non-empty types list, so the fragment starts with its groups already
        // present.
        idleUntil { !ServiceConverge.getInstance().getServiceTypes().value.isNullOrEmpty() }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ServicesFragment()
        // commitNow attaches the fragment synchronously, so its view exists when the caller reads
        // it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return activity to tab
    }

    @Test
    fun marketTabShowsTheGroupsCategoriesAndServices() {
        val (_, tab) = openMarket()
        val page = tab.requireView()
        idleUntil { "交通出行" in shown(page, R.id.rv_services) }

        assertEquals(listOf("热门服务", "社保医保", "交通出行"), shown(page, R.id.rv_service_category))
        // Each group name from the category row is followed by its services: four after 热门服务 and
        // two after 社保医保, then 交通出行. take(9) limits the check to these first rows.
        assertEquals(listOf("热门服务", "社保查询", "公积金", "公交出行", "医保服务", "社保医保", "社保查询", "医保服务", "交通出行"),
            shown(page, R.id.rv_services).take(9))
    }

    @Test
    fun myServicesAreEditedAndKeptInTheirNewOrder() {
        TestKeyStore.install()
        // Logs in against the test server; the lambda lets the login step proceed.
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.proceed() } }
        // Takes the user id and login state from the real session in AccountService, so
        // ServiceConverge stores its data under the logged-in user.
        ServiceConvergeConfig.implementation = object : AccountInterface {
            override fun getUserId() = AccountService.locate().userId
            override fun isLoggedIn() = AccountService.locate().isLoggedIn()
            override fun requestLogin(callback: Consumer<Boolean>) = callback.accept(true)
            override fun requestLogout(callback: Consumer<Boolean>) = callback.accept(true)
            override fun isPasswordSet() = true
            override fun isRealNameVerified() = true
            override fun requestVerify(callback: Consumer<Boolean>) = callback.accept(true)
            override fun refreshUserInfo(callback: Consumer<Boolean>) = callback.accept(true)
        }
        val (_, tab) = openMarket()
        val icons = tab.requireView().requireViewById<ViewGroup>(R.id.ll_user_services)
        // Counts visible children rather than all of them, because the row can hold hidden icon
        // views.
        val shownIcons = { (0 until icons.childCount).count { icons.getChildAt(it).visibility == View.VISIBLE } }
        // My services row shows the server's default choice first.
        idleUntil { shownIcons() == 2 }
        tab.requireView().requireViewById<View>(R.id.btn_edit_user_services).performClick()
        // The editor is added as a child fragment under this tag, so the wait is for its view
        // before the cast below.
        idleUntil { tab.childFragmentManager.findFragmentByTag("TAG_EditUserServicesFragment")?.view != null }
        val editor = tab.childFragmentManager.findFragmentByTag("TAG_EditUserServicesFragment") as EditorFragment
        idleUntil { "公积金" in shown(editor.requireView(), R.id.rv_services) }
        // Picks the editor row whose texts include 公积金; clicking it adds that service to my
        // services.
        val fund = editor.requireView().requireViewById<ViewGroup>(R.id.rv_services).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { "公积金" in texts(it) }
        }
        fund.performClick()
        // tv_done saves the choice and closes the editor.
        editor.requireView().requireViewById<View>(R.id.tv_done).performClick()
        idleUntil { editor.isRemoving || !editor.isAdded }

        assertTrue(!editor.isAdded)
        // The server's two default icons plus 公积金 make three.
        assertEquals(3, shownIcons())
        val saved = ServiceConverge.getInstance().loadUserCollects(false)
        var codes: List<String>? = null
        // A null list maps to null codes, so the wait below continues until a real list is loaded.
        saved.observeForever { codes = it?.map { s -> s.code } }
        idleUntil { codes != null }
        // The new service follows the server's defaults, svc_social and svc_bus.
        assertEquals(listOf("svc_social", "svc_bus", "svc_fund"), codes)
    }

    @Test
    fun moreServicesListsTheAskedGroupsServices() {
        // The codes are set before the fetch, so the types loaded below are the ones for these
        // codes.
        ServiceConvergeConfig.updateCodes("000004", "210200")
        ServiceConverge.getInstance().fetchServiceTypes()
        idleUntil { !ServiceConverge.getInstance().getServiceTypes().value.isNullOrEmpty() }
        assertEquals(listOf("企业办事", "营业执照办理"), moreServicesAtTheLegalGroup())
    }

    @Test
    fun moreServicesOpensTheAskedGroupWhenAnEarlierGroupIsMissing() {
        ServiceConvergeConfig.updateCodes("000004", "210200")
        // Edits the server's shared data in place; the finally block puts the group back, so later
        // tests see the original list.
        val types = ApiServer.shared().data("serviceTypes").asJsonArray
        // first throws if no group has this code, which fails the test early.
        val index = (0 until types.size()).first { types[it].asJsonObject["code"].asString == "codebUe9Vx0enn5TfUgP" }
        val personal = types[index]
        // The city has no 个人服务 group: its place in the market is an empty group, which shows no tab.
        types.set(index, personal.deepCopy().asJsonObject.apply { addProperty("code", "codeRetired") })
        // Waits for any non-null value, so an empty list also ends the wait, unlike the check in
        // openMarket.
        fun refetch() = ServiceConverge.getInstance().fetchServiceTypes().let { idleUntil { it.value != null } }
        try {
            refetch()
            // The result matches the plain test, which shows the page opens by group code even
            // though an earlier group no longer matches.
            assertEquals(listOf("企业办事", "营业执照办理"), moreServicesAtTheLegalGroup())
        } finally {
            types.set(index, personal)
            // Refetching also resets the types cached in ServiceConverge, not just the server
            // data.
            refetch()
        }
    }
}
