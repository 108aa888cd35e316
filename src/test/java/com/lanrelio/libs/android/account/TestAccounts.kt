package com.lanrelio.libs.android.account

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanrelio.libs.android.account.facade.AccountService
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AccountHandler
import server.ApiServer
import valnetor.android.common.GlobalConfig2
import valnetor.android.util.AppContext

/**
 * What the account tests share (`@get:Rule val accounts = TestAccounts`): the app's account API on the stand-in
 * server (the login store on [TestKeyStore]), users signed up and in through it, and the main looper run while the
 * server answers on other threads.
 */
object TestAccounts : ExternalResource() {

    /** The stand-in server's account part: the codes it sent, its users. */
    val server: AccountHandler get() = ApiServer.shared().part(AccountHandler::class.java)

    /** Before each test: the account API on the stand-in server, with its keys. */
    override fun before() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    /**
     * After each test: signed out, the keystore gone, no screen of the test left for the next as the app's top activity.
     * The main looper runs first and after the sign-out: the account service's start (queued on it by the first
     * AccountService.locate() of a sandbox) and its updates would be dropped when the looper is reset.
     */
    override fun after() {
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        runBlocking { AccountLocalStore.clearToken() }
        shadowOf(Looper.getMainLooper()).idle()
        TestKeyStore.uninstall()
        finishRecordedActivities()
    }

    /**
     * Waits out a fetch of the signed-in user still under way (a screen's AccountService.observeUpdate(), such as the
     * mine tab's when shown): its answer, posted to the main looper after the test's last run of it, would be dropped
     * at the looper's reset, and the account service, which lets each later caller wait for the fetch under way, would
     * answer no later observeUpdate() of the sandbox (a page's certification request among them). A new call waits for
     * that fetch and answers after it.
     */
    fun settle() {
        if (!AccountService.locate().isLoggedIn()) return
        var answered = false
        AccountService.locate().observeUpdate().observeForever { answered = true }
        idleUntil { answered }
    }

    fun register(mobile: String, password: String = "abc12345") = runBlocking {
        AccountRepository3.signOut(mobile) // sends the SMS code
        AccountRepository3.register(mobile, server.sentCode(mobile), password)
    }

    fun signUpAndIn(mobile: String, password: String = "abc12345") {
        register(mobile, password)
        signIn(mobile, password)
    }

    /** Signs in by password; by default the server's user from the start (data.json). */
    fun signIn(mobile: String = "13800000000", password: String = "123456") = runBlocking {
        AccountRepository3.loginByPassword(mobile, password) { it.proceed() }
    }

    fun logsIn(mobile: String, password: String) = runCatching { signIn(mobile, password) }.isSuccess

    /** Runs the main looper until [done] holds or [millis] pass. */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Types key by key (the password fields take back a paste). */
    fun View.type(id: Int, text: String?) = findViewById<EditText>(id)!!.run {
        this.text.clear()
        text.orEmpty().forEach { append(it.toString()) }
    }

    private val recorder get() = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder")
        .getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks

    /** AppContext keeps the sandbox's first application: let it see this test's activities too (screens start the next one through the top activity). */
    fun recordActivities() {
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
    }

    /** The app's top activity is the newest unfinished one it recorded: leave none of this test's behind. */
    private fun finishRecordedActivities() =
        (recorder.javaClass.getDeclaredField("activities").apply { isAccessible = true }.get(recorder) as List<*>).toList()
            .forEach { runCatching { (it as Activity).finish() } }
}
