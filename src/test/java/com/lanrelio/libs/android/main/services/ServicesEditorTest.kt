/*
 * Checks the services editor through UserServiceAdapter and ServicesViewModel in Robolectric. The
 * first test builds services by hand, then adds and moves them in the adapter. The second test
 * installs a signed-in account stub and waits for the service groups to load. It then submits a
 * chosen list through the view model and reads that list back from ServiceConverge. LiveData
 * results come through await, which pumps the main looper until a value arrives. logOut swaps the
 * account stub back after each test.
 */
package com.lanrelio.libs.android.main.services

import android.app.Application
import android.os.Looper
import androidx.core.util.Consumer
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.alipay.deviceid.module.support.ServiceBean2
import com.lanrelio.libs.android.main.services.editor.adapter.UserServiceAdapter
import com.lanrelio.libs.android.main.services.viewmodel.ServicesViewModel
import com.lanrelio.libs.android.serviceconverge.ServiceConvergeConfig
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.serviceconverge.interfaces.NoOpAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The services editor's rules: my services hold at most 11, once each, in the order I set, and are saved in it. */
@RunWith(RobolectricTestRunner::class)
class ServicesEditorTest {

    /**
     * Puts the code in the first two positions and in a per-code URI, so two services built here
     * differ only by code; the other fields are empty or zero.
     */
    private fun service(code: String) = ServiceBean2(
        code, code, "", AngleType.NORMAL, ContentUri.create("https://a.example/$code"), 0,
        UserType.GENERIC, "", "", "", ""
    )

    /**
     * Observes forever and idles the main looper every 50 ms until the first emission or for 20
     * seconds. The set flag tells an emitted null apart from no emission, so a posted null returns
     * at once. A timeout also returns null. The observer is not removed.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        observeForever { value = it; set = true }
        val deadline = System.currentTimeMillis() + 20_000
        while (!set && System.currentTimeMillis() < deadline) {
            // In Robolectric's paused looper, work posted to the main thread runs only when the
            // looper is idled, so values posted from background threads would never reach the
            // observer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return value
    }

    @After
    fun logOut() {
        // The account implementation lives on ServiceConvergeConfig rather than on the test, so
        // the signed-in stub would carry into later tests unless it is reset here.
        ServiceConvergeConfig.implementation = NoOpAccount
    }

    @Test
    fun myServicesHoldElevenOnceEachAndMoveAsDragged() {
        val adapter = UserServiceAdapter()
        (1..11).forEach { assertTrue(adapter.addService(service("s$it"))) }
        // A repeated code reports true, yet the count stays at 11 below, so it is not stored a
        // second time.
        assertTrue(adapter.addService(service("s3")))
        // A twelfth distinct code is refused because the list is full.
        assertFalse(adapter.addService(service("s12")))
        assertEquals(11, adapter.itemCount)

        // Moving index 0 to 2 shifts the entries between down by one: s1, s2, s3 becomes s2, s3,
        // s1, as checked below.
        assertTrue(adapter.moveService(0, 2))
        // Index 11 is past the last index, 10, of an 11-item list, so the move is refused.
        assertFalse(adapter.moveService(0, 11))
        assertEquals(listOf("s2", "s3", "s1"), adapter.services.take(3).map { it.code })
    }

    @Test
    fun savedServicesComeBackInTheirOrder() {
        // Reports a signed-in user and answers each callback with true, so no login screen is
        // involved.
        ServiceConvergeConfig.implementation = object : AccountInterface {
            override fun getUserId() = "editor-user"
            override fun isLoggedIn() = true
            override fun requestLogin(callback: Consumer<Boolean>) = callback.accept(true)
            override fun requestLogout(callback: Consumer<Boolean>) = callback.accept(true)
            override fun isPasswordSet() = true
            override fun isRealNameVerified() = true
            override fun requestVerify(callback: Consumer<Boolean>) = callback.accept(true)
            override fun refreshUserInfo(callback: Consumer<Boolean>) = callback.accept(true)
        }
        // The home page has loaded the service groups by the time the market opens.
        ServiceConverge.getInstance().fetchServiceTypes().await()
        val viewModel = ServicesViewModel(ApplicationProvider.getApplicationContext<Application>())
        // firstItem carries the market: its tab names and its services.
        val market = viewModel.firstItem.await()!!
        assertEquals(listOf("热门服务", "社保医保", "交通出行"), market.tabs)
        // Drops entries without a service and the svc_social service, and keeps the first of each
        // code, since a code can repeat across tabs. The result is reversed, so the saved order
        // checked below is the reverse of market order.
        val chosen = market.services.mapNotNull { it.service }.filter { it.code != "svc_social" }.distinctBy { it.code }.reversed()

        // The LiveData from submitDataList reports true once the save succeeds.
        assertEquals(true, viewModel.submitDataList(chosen).await())

        // Reads the list back from ServiceConverge rather than from the view model, so the check
        // covers what was stored.
        val saved = ServiceConverge.getInstance().loadUserCollects(false).await()
        assertEquals(listOf("svc_metro", "svc_medical", "svc_bus", "svc_fund"), saved!!.map { it.code })
    }
}
