package com.lanrelio.libs.android.webcontainer.feature.impl.identityverification

import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanrelio.libs.android.account.TestKeyStore
import com.lanrelio.libs.android.account.repository.AccountRepository3
import com.lanrelio.libs.android.account.repository.local.AccountLocalStore
import com.lanrelio.libs.android.httpx.HttpxConfig
import com.lanrelio.libs.android.webcontainer.WebContainer3
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mobi.lanrelio.android.apps.smy.httputils.AccountSystemKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import valnetor.android.common.GlobalConfig2
import valnetor.android.util.AppContext

/**
 * A page asks for the signed-in user's face check: the app's face service (CertificationConfig.faceService)
 * gets a certify id from the server, the user agrees, and the face SDK's answer reaches the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["server"])
class IdentityVerificationFeatureImplTest {

    @Before
    fun setUp() {
        TestKeyStore.install()
        runCatching { GlobalConfig2.edit { setBaseAccountUrl(ApiServer.shared().url()) } }
        HttpxConfig.registerProvider(AccountSystemKeyProvider)
    }

    @After
    fun signOut() {
        runBlocking { AccountLocalStore.clearToken() }
        TestKeyStore.uninstall()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFaceChecksAnswerReachesThePage() {
        runBlocking { AccountRepository3.loginByPassword("13800000000", "123456") { it.d() } }
        // AppContext keeps the JVM's first application: let it see this test's activity too.
        val recorder = Class.forName("valnetor.android.util.AppContext\$ActivityRecorder").getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.get(null) as Application.ActivityLifecycleCallbacks
        val app = RuntimeEnvironment.getApplication()
        if (AppContext.application !== app) app.registerActivityLifecycleCallbacks(recorder)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebContainer3::class.java)) { _, _, _ -> null } as WebContainer3

        var outcome: WebResult.Outcome? = null
        MainScope().launch { outcome = IdentityVerificationFeatureImpl(page).execute() }
        val prompt = { (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, "确定") } }
        idleUntil { prompt() != null }
        prompt()!!.performClick() // agrees to the face check
        idleUntil { outcome != null }

        // No face can be checked here: the face SDK's stand-in never passes one.
        assertEquals(WebResult.Failure("刷脸失败"), outcome)
        screen.destroy()
    }
}
